/*
 * Opening a level item stores its number in the session and on the scene context, and only then
 * calls showScene(1).
 */
package garteto.screens;

import garteto.actor.InputListener;
import garteto.actor.LevelItem;

class OpenLevelListener implements InputListener
{
    final WorldMapScreen owner;

    OpenLevelListener(WorldMapScreen owner)
    {
        this.owner = owner;
    }

    public void onInput(LevelItem item)
    {
        int levelNumber = item.levelNumber;
        owner.context.context.registry.session.setLevel(levelNumber);
        owner.context.context.level = levelNumber;

        owner.context.context.showScene(1);
    }
}
