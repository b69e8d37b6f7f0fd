/*
 * SAX handler that fills the manager's gameConfig as each start tag arrives: config-data adds a
 * name/value entry, level-pack builds a pack stored by its id, and tutorial-action builds a step
 * appended in file order; other tags are ignored.
 */
package garteto.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import garteto.level.CreatureDataManager;
import garteto.model.LevelPack;
import garteto.model.PackRegistry;
import garteto.model.ResourceInfo;

/**
 * Reads config.xml (the format CreatureDataManager.writeConfigXml writes) into the manager's
 * gameConfig: config-data values by name, level packs by id and the tutorial steps in file order.
 */
public class LevelConfigHandler extends DefaultHandler {

	private PackRegistry config;

	public LevelConfigHandler(CreatureDataManager manager) {
		config = manager.gameConfig;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if (qName.equals("config-data")) {
			config.configValues.put(attrs.getValue("name"), attrs.getValue("value"));
		} else if (qName.equals("level-pack")) {
			LevelPack pack = new LevelPack();
			// Numbers go through UnitHandler.toInt, so "3.0" reads as 3.
			pack.id = UnitHandler.toInt(attrs.getValue("id"));
			pack.name = attrs.getValue("name");
			pack.unlockPercentage = UnitHandler.toInt(attrs.getValue("unlock_percentage"));
			pack.levelCount = UnitHandler.toInt(attrs.getValue("max_level"));
			// A later pack with the same id replaces the earlier one in packs.
			config.packs.put(pack.id, pack);
		} else if (qName.equals("tutorial-action")) {
			ResourceInfo step = new ResourceInfo();
			step.creatureId = UnitHandler.toInt(attrs.getValue("creature_id"));
			step.action = attrs.getValue("action");
			step.text = attrs.getValue("tutorial_text");
			step.pack = UnitHandler.toInt(attrs.getValue("level_pack"));
			step.level = UnitHandler.toInt(attrs.getValue("level"));
			// Duration and cell are optional; when absent the step keeps its defaults, and the
			// cell is set only when both cell_x and cell_y are given.
			if (attrs.getValue("duration") != null)
				step.duration = Float.parseFloat(attrs.getValue("duration"));
			if (attrs.getValue("cell_x") != null && attrs.getValue("cell_y") != null) {
				step.cellX = UnitHandler.toInt(attrs.getValue("cell_x"));
				step.cellY = UnitHandler.toInt(attrs.getValue("cell_y"));
			}
			step.textureRegionName = attrs.getValue("texture_region_name");
			config.tutorialSteps.add(step);
		}
	}
}
