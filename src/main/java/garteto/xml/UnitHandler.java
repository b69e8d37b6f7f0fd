/*
 * SAX handler for creatures.xml that hands each finished object to every registered listener.
 * Shields and bullets are complete in their start tag's attributes, so they are built there, kept
 * by id and passed on at once. Attackers, defenders and producers start from attributes, gather
 * values from the text of child elements as each closes, and reach the listeners when their own
 * tag closes. Only one creature is open at a time, and the id maps are emptied at each document
 * start, so ids resolve only to shields and bullets read earlier in the same parse.
 */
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

	/**
	 * Listeners must be added before the parse; each event goes to them in the order they were
	 * added.
	 */
	private List listeners = new ArrayList();
	private Map shields = new HashMap();
	private Map bullets = new HashMap();
	private BaseItem creature;
	/**
	 * Character data since the last tag boundary; cleared at each start tag and at each end tag
	 * seen inside a creature, so at a leaf's end it holds just that leaf's text.
	 */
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
			shield.id = toInt(attrs.getValue("id"));
			shield.name = attrs.getValue("name");
			shield.textureId = toInt(attrs.getValue("texture_id"));
			shield.life = Float.parseFloat(attrs.getValue("life"));
			shields.put(shield.id, shield);
			for (Object listener : listeners)
				((UnitListener) listener).onShield(shield);
		} else if (qName.equals("bullet")) {
			FrameData bullet = new FrameData();
			bullet.id = toInt(attrs.getValue("id"));
			bullet.name = attrs.getValue("name");
			bullet.attackPower = Float.parseFloat(attrs.getValue("attack_power"));
			bullet.speedX = Float.parseFloat(attrs.getValue("bullet_speed_x"));
			bullet.speedY = Float.parseFloat(attrs.getValue("bullet_speed_y"));
			bullet.textureId = toInt(attrs.getValue("texture_id"));
			bullets.put(bullet.id, bullet);
			for (Object listener : listeners)
				((UnitListener) listener).onBullet(bullet);
		} else if (qName.equals("attacker")) {
			ObjectEntry attacker = new ObjectEntry();
			attacker.speedText = attrs.getValue("speed_text");
			attacker.dpsText = attrs.getValue("dps_text");
			startCreature(attacker, attrs);
		} else if (qName.equals("defender")) {
			ShapeItem defender = new ShapeItem();
			defender.powerText = attrs.getValue("power_text");
			startCreature(defender, attrs);
		} else if (qName.equals("producer")) {
			BlockItem producer = new BlockItem();
			producer.productivityText = attrs.getValue("productivity_text");
			startCreature(producer, attrs);
		} else if (qName.equals("special-attributes") && creature != null) {
			// Each attribute is copied by its qualified name into a new map, replacing any map
			// from an earlier special-attributes tag.
			creature.properties = new HashMap();
			for (int i = 0; i < attrs.getLength(); i++)
				creature.properties.put(attrs.getQName(i), attrs.getValue(i));
		} else if (qName.equals("attacker_shields") && creature instanceof ObjectEntry) {
			((ObjectEntry) creature).shields = new ArrayList();
		} else if (qName.equals("special-attacker")) {
			// Reported even when no creature is open.
			for (Object listener : listeners)
				((UnitListener) listener).onSpecialAttacker(toInt(attrs.getValue("id")));
		}
	}

	private void startCreature(BaseItem item, Attributes attrs) {
		item.kind = toInt(attrs.getValue("id"));
		item.name = attrs.getValue("name");
		item.lifeText = attrs.getValue("life_text");
		creature = item;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Closing tags outside a creature carry nothing to store.
		if (creature == null)
			return;
		String value = text.toString().trim();
		text.setLength(0);
		// The creature is complete only here, after all its child elements; clearing it stops text
		// handling until the next creature starts.
		if (qName.equals("attacker") || qName.equals("defender") || qName.equals("producer")) {
			for (Object listener : listeners)
				((UnitListener) listener).onUnit(creature);
			creature = null;
		} else if (qName.equals("life")) {
			creature.life = Float.parseFloat(value);
		} else if (qName.equals("texture_id")) {
			creature.textureId = toInt(value);
		} else if (qName.equals("description")) {
			creature.description = value;
		} else if (qName.equals("scale-factor")) {
			creature.scaleFactor = Float.parseFloat(value);
		} else if (qName.equals("intro-level")) {
			// Written as pack-level: "2-7" gives introPack 2 and introLevel 7; a value without a
			// dash throws.
			creature.introPack = toInt(value.substring(0, value.indexOf('-')));
			creature.introLevel = toInt(value.substring(value.indexOf('-') + 1));
		} else if (creature instanceof ObjectEntry) {
			// Common fields are matched above; the rest depend on the creature's class, so price
			// means a defender's or a producer's price by type. attacker_shield_id adds to the
			// list made by attacker_shields, which must come earlier in the attacker.
			ObjectEntry attacker = (ObjectEntry) creature;
			if (qName.equals("walk_speed"))
				attacker.walkSpeed = toInt(value);
			else if (qName.equals("dps"))
				attacker.dps = toInt(value);
			else if (qName.equals("attacker_shield_id"))
				attacker.shields.add(shields.get(toInt(value)));
		} else if (creature instanceof ShapeItem) {
			// is-two-cell counts any value reading as nonzero, such as "1" or "1.0", as true;
			// bullet_id resolves only to bullets read earlier.
			ShapeItem defender = (ShapeItem) creature;
			if (qName.equals("attack_speed"))
				defender.attackSpeed = Float.parseFloat(value);
			else if (qName.equals("attack_range"))
				defender.attackRange = Float.parseFloat(value);
			else if (qName.equals("price"))
				defender.price = toInt(value);
			else if (qName.equals("sell_price"))
				defender.sellPrice = toInt(value);
			else if (qName.equals("prepare_time"))
				defender.prepareTime = toInt(value);
			else if (qName.equals("create_cooldown"))
				defender.createCooldown = toInt(value);
			else if (qName.equals("is-two-cell"))
				defender.twoCell = toInt(value) != 0;
			else if (qName.equals("bullet_id"))
				defender.bullets.add((FrameData) bullets.get(toInt(value)));
		} else if (creature instanceof BlockItem) {
			BlockItem producer = (BlockItem) creature;
			if (qName.equals("pearl_produce_speed"))
				producer.pearlProduceSpeed = toInt(value);
			else if (qName.equals("pearl_produce_amount"))
				producer.pearlProduceAmount = toInt(value);
			else if (qName.equals("price"))
				producer.price = toInt(value);
			else if (qName.equals("sell_price"))
				producer.sellPrice = toInt(value);
			else if (qName.equals("create_cooldown"))
				producer.createCooldown = toInt(value);
		}
	}

	/** Whole numbers may be written as "5" or, by the writer's float fields, "5.0". */
	static int toInt(String value) {
		// Parses as a float and truncates toward zero: "5.0" and "5.9" give 5, "-1.5" gives -1; a
		// missing attribute throws.
		return (int) Float.parseFloat(value.trim());
	}
}
