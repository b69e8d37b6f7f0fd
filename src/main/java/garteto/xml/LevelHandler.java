package garteto.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import garteto.level.CreatureDataManager;
import garteto.model.GroupData;
import garteto.model.LevelData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;

/**
 * Reads a level file (the format LevelLoader.saveLevel writes): waves of attackers, each with its
 * creature id, spawn time and lane. Creature ids are resolved through the creature data, so
 * creatures.xml must be loaded first.
 */
public class LevelHandler extends DefaultHandler {

	private CreatureDataManager creatures;
	private LevelData level = new LevelData();
	private GroupData wave;

	public LevelHandler(CreatureDataManager creatures) {
		this.creatures = creatures;
	}

	public LevelData getLevel() {
		return level;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		if (qName.equals("level")) {
			level.waveCount = UnitHandler.toInt(attrs.getValue("wave_count"));
		} else if (qName.equals("wave")) {
			wave = new GroupData();
			wave.duration = Float.parseFloat(attrs.getValue("duration"));
			wave.nextWaveDelay = Float.parseFloat(attrs.getValue("next_wave_delay"));
			wave.waveCount = UnitHandler.toInt(attrs.getValue("wave_count"));
			level.waves.add(wave);
		} else if (qName.equals("attacker")) {
			ObjectSlot slot = new ObjectSlot();
			slot.entry = (ObjectEntry) creatures.getCreature(UnitHandler.toInt(attrs.getValue("id")));
			slot.time = Float.parseFloat(attrs.getValue("time"));
			slot.lane = UnitHandler.toInt(attrs.getValue("lane"));
			slot.wave = UnitHandler.toInt(attrs.getValue("wave"));
			wave.slots.add(slot);
			if (!level.attackers.contains(slot.entry))
				level.attackers.add(slot.entry);
		}
	}
}
