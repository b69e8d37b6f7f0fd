package garteto.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.FrameData;
import garteto.model.ObjectEntry;
import garteto.model.ResourceExtractor;
import garteto.model.ShapeItem;

/**
 * Reads creatures.xml (the format CreatureDataManager.writeCreaturesXml writes). Shield and bullet
 * ids inside attackers and defenders are resolved to the shields and bullets read before them in
 * the same parse.
 */
public class UnitHandler extends DefaultHandler {

	private List listeners = new ArrayList();
	private Map shields = new HashMap();
	private Map bullets = new HashMap();
	private BaseItem creature;
	private StringBuilder text = new StringBuilder();

	public void addListener(UnitListener listener) {
		listeners.add(listener);
	}

	@Override
	public void startDocument() {
		shields.clear();
		bullets.clear();
		creature = null;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		text.setLength(0);
		if (qName.equals("shield")) {
			ResourceExtractor shield = new ResourceExtractor();
			shield.assetVersion = toInt(attrs.getValue("id"));
			shield.assetName = attrs.getValue("name");
			shield.assetSize = toInt(attrs.getValue("texture_id"));
			shield.assetMode = Float.parseFloat(attrs.getValue("life"));
			shields.put(shield.assetVersion, shield);
			for (Object l : listeners)
				((UnitListener) l).onShield(shield);
		} else if (qName.equals("bullet")) {
			FrameData bullet = new FrameData();
			bullet.index = toInt(attrs.getValue("id"));
			bullet.label = attrs.getValue("name");
			bullet.endTime = Float.parseFloat(attrs.getValue("attack_power"));
			bullet.duration = Float.parseFloat(attrs.getValue("bullet_speed_x"));
			bullet.startTime = Float.parseFloat(attrs.getValue("bullet_speed_y"));
			bullet.repeat = toInt(attrs.getValue("texture_id"));
			bullets.put(bullet.index, bullet);
			for (Object l : listeners)
				((UnitListener) l).onBullet(bullet);
		} else if (qName.equals("attacker")) {
			ObjectEntry attacker = new ObjectEntry();
			attacker.sound = attrs.getValue("speed_text");
			attacker.script = attrs.getValue("dps_text");
			startCreature(attacker, attrs);
		} else if (qName.equals("defender")) {
			ShapeItem defender = new ShapeItem();
			defender.shader = attrs.getValue("power_text");
			startCreature(defender, attrs);
		} else if (qName.equals("producer")) {
			BlockItem producer = new BlockItem();
			producer.texture = attrs.getValue("productivity_text");
			startCreature(producer, attrs);
		} else if (qName.equals("special-attributes") && creature != null) {
			creature.properties = new HashMap();
			for (int i = 0; i < attrs.getLength(); i++)
				creature.properties.put(attrs.getQName(i), attrs.getValue(i));
		} else if (qName.equals("attacker_shields") && creature instanceof ObjectEntry) {
			((ObjectEntry) creature).points = new ArrayList();
		} else if (qName.equals("special-attacker")) {
			for (Object l : listeners)
				((UnitListener) l).onSpecialAttacker(toInt(attrs.getValue("id")));
		}
	}

	private void startCreature(BaseItem item, Attributes attrs) {
		item.kind = toInt(attrs.getValue("id"));
		item.name = attrs.getValue("name");
		item.tag = attrs.getValue("life_text");
		creature = item;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (creature == null)
			return;
		String value = text.toString().trim();
		text.setLength(0);
		if (qName.equals("attacker") || qName.equals("defender") || qName.equals("producer")) {
			for (Object l : listeners)
				((UnitListener) l).onUnit(creature);
			creature = null;
		} else if (qName.equals("life")) {
			creature.scale = Float.parseFloat(value);
		} else if (qName.equals("texture_id")) {
			creature.width = toInt(value);
		} else if (qName.equals("description")) {
			creature.label = value;
		} else if (qName.equals("scale-factor")) {
			creature.alpha = Float.parseFloat(value);
		} else if (qName.equals("intro-level")) {
			creature.flags = toInt(value.substring(0, value.indexOf('-')));
			creature.zOrder = toInt(value.substring(value.indexOf('-') + 1));
		} else if (creature instanceof ObjectEntry) {
			ObjectEntry attacker = (ObjectEntry) creature;
			if (qName.equals("walk_speed"))
				attacker.frame = toInt(value);
			else if (qName.equals("dps"))
				attacker.layer = toInt(value);
			else if (qName.equals("attacker_shield_id"))
				attacker.points.add(shields.get(toInt(value)));
		} else if (creature instanceof ShapeItem) {
			ShapeItem defender = (ShapeItem) creature;
			if (qName.equals("attack_speed"))
				defender.radiusX = Float.parseFloat(value);
			else if (qName.equals("attack_range"))
				defender.radiusY = Float.parseFloat(value);
			else if (qName.equals("price"))
				defender.sides = toInt(value);
			else if (qName.equals("sell_price"))
				defender.segments = toInt(value);
			else if (qName.equals("prepare_time"))
				defender.fill = toInt(value);
			else if (qName.equals("create_cooldown"))
				defender.stroke = toInt(value);
			else if (qName.equals("is-two-cell"))
				defender.closed = toInt(value) != 0;
			else if (qName.equals("bullet_id"))
				defender.vertices.add((FrameData) bullets.get(toInt(value)));
		} else if (creature instanceof BlockItem) {
			BlockItem producer = (BlockItem) creature;
			if (qName.equals("pearl_produce_speed"))
				producer.gridX = toInt(value);
			else if (qName.equals("pearl_produce_amount"))
				producer.gridY = toInt(value);
			else if (qName.equals("price"))
				producer.width2 = toInt(value);
			else if (qName.equals("sell_price"))
				producer.height = toInt(value);
			else if (qName.equals("create_cooldown"))
				producer.depth = toInt(value);
		}
	}

	/** Whole numbers may be written as "5" or, by the writer's float fields, "5.0". */
	static int toInt(String value) {
		return (int) Float.parseFloat(value.trim());
	}
}
