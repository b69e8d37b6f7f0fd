/*
 * Handles the world map's add-level button. It appends a level to the current pack and makes it
 * the registry's current level. It then places a level item after the last one on the map, moves
 * the add button past it, and writes the config XML and the level. The pack's count is raised
 * before the level is numbered, so a pack with 5 levels gets level 6.
 */
package garteto.screens;

import java.io.IOException;

import garteto.actor.LevelItem;
import garteto.model.GroupData;
import garteto.model.LevelData;
import garteto.model.LevelPack;
import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class AddLevelListener implements ButtonListener
{
    final WorldMapScreen owner;

    AddLevelListener(WorldMapScreen owner)
    {
        this.owner = owner;
    }

    public void onPressed(Button2 button)
    {
        owner.newLevel = new LevelData();
        int packIndex = owner.context.context.registry.session.getPack();
        int levelCount = ((LevelPack) owner.context.context.registry.creatureData.gameConfig.packs.get(packIndex)).levelCount;
        // owner.pack is the same pack object held in gameConfig.packs, so the count raised on the
        // next line is what writeConfigXml stores.
        owner.pack = (LevelPack) owner.context.context.registry.creatureData.gameConfig.packs.get(packIndex);
        owner.pack.levelCount = levelCount + 1;
        owner.newLevel.number = owner.pack.levelCount;
        GroupData group = new GroupData();
        // A new level starts with one group (wave) of duration 30.
        group.duration = 30;
        owner.newLevel.waves.add(group);
        owner.context.context.registry.level = owner.newLevel;
        owner.context.context.registry.session.selectPack(packIndex);
        float screenHeight = Constants.screenSize[0];
        LevelItem levelItem = new LevelItem(owner.pack.levelCount, owner.context);
        levelItem.listener = new OpenLevelListener(owner);
        // Each new item sits one item width plus 10 right of the previous one, at the same y;
        // lastX and lastY carry that spot to the next press.
        levelItem.x = owner.lastX + levelItem.width + 10.0F;
        levelItem.y = owner.lastY;
        owner.lastX = levelItem.x;
        owner.lastY = levelItem.y;
        owner.addActor(levelItem);
        owner.buttonsX = levelItem.x + levelItem.width + 40.0F;
        owner.addLevelButton.x = owner.buttonsX;
        owner.addLevelButton.y = owner.buttonsY;

        // If writeConfigXml throws, saveLevel is skipped; the exception is only printed, and the
        // new level stays in memory and on the map.
        try
        {
            owner.context.context.registry.creatureData.writeConfigXml();
            owner.context.context.registry.saveLevel();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
