/*
 * Holds the game's creature, shield and bullet definitions and its level-pack configuration,
 * reading them from creatures.xml and config.xml and writing both back as XML. Parsing runs
 * through the injected XmlLoader: loadCreatures gives it a UnitHandler that calls this object's
 * onUnit, onBullet, onShield and onSpecialAttacker, which fill id-keyed maps and per-intro-level
 * indexes, while loadConfig gives it a LevelConfigHandler built on this manager. The getters
 * derive sorted attacker, defender and producer lists, shop contents and intro lists from
 * creatureById. setLoader must be called before either load method, and each write method
 * serializes what the maps and gameConfig hold at that moment.
 */
package garteto.level;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import garteto.loader.CipherHelper;
import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.FrameData;
import garteto.model.LevelPack;
import garteto.model.ObjectEntry;
import garteto.model.PackRegistry;
import garteto.model.ResourceExtractor;
import garteto.model.ResourceInfo;
import garteto.model.ShapeItem;
import garteto.util.Constants;
import garteto.util.Utils;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.xml.LevelConfigHandler;
import garteto.xml.UnitHandler;
import garteto.xml.UnitListener;
import garteto.xml.XmlLoader;

import org.xml.sax.SAXException;

public class CreatureDataManager implements UnitListener {

	public static final String creaturesFile = Constants.dataDir + "creatures.xml";
	public static final String configFile = Constants.dataDir + "config.xml";
	
	/**
	 * Creatures keyed by their kind, autoboxed; onUnit overwrites an existing entry with the same
	 * kind, and every derived list and index starts from this map.
	 */
	private Map creatureById = new HashMap();
	/**
	 * Shields keyed by id, filled by onShield and read only when writing creatures.xml.
	 */
	private Map shieldById = new HashMap();
	/**
	 * Bullets keyed by id, filled by onBullet and read by getBullet and writeCreaturesXml.
	 */
	private Map bulletById = new HashMap();
	
	/**
	 * Null until the matching getter first runs; each getter then builds and keeps its list, so
	 * creatures added to creatureById after that first call do not appear in it.
	 */
	private List attackers = null;
	private List defenders = null;
	private List producers = null;
	
	// keyed by "<introPack>-<introLevel>" of the creature's intro level
	private Map attackersByIntro = new HashMap();
	/**
	 * defendersByIntro is the index getIntroItems reads.
	 */
	private Map defendersByIntro = new HashMap();
	private Map producersByIntro = new HashMap();
	
	/**
	 * Supplies the cached input streams for both loads and wraps the output stream for both
	 * writes.
	 */
	private CipherHelper fileStore;
	/**
	 * Created once and reused for every loadCreatures call; registering this object as its
	 * listener is what routes parsed units into the maps.
	 */
	private UnitHandler xmlHandler;
	private XmlLoader loader;
	
	/**
	 * Replaced by a fresh list at the start of each loadCreatures, then appended to by
	 * onSpecialAttacker in parse order.
	 */
	private List specialAttackers = new ArrayList();
	
	/**
	 * Public and shared: getLevelPacks and writeConfigXml read its packs, configValues and
	 * tutorialSteps.
	 */
	public PackRegistry gameConfig = new PackRegistry();

	
	/**
	 * Leaves loader null; setLoader must run before loadCreatures or loadConfig, which both call
	 * loader.setHandler first.
	 */
	public CreatureDataManager(CipherHelper fileStore) {
		super();
		this.fileStore = fileStore;
		xmlHandler = new UnitHandler();
		xmlHandler.addListener(this);
	}

	/**
	 * Returns null for a kind that was never parsed.
	 */
	public BaseItem getCreature(int kind) {
		return (BaseItem)creatureById.get(kind);
	}
	
	/**
	 * Returns null for an unknown bullet id.
	 */
	public FrameData getBullet(int index) {
		return (FrameData)bulletById.get(index);
	}
	
	public void setLoader(XmlLoader loader){
		this.loader = loader;
	}
	
	/**
	 * Only specialAttackers is reset; the maps are not cleared, so a second parse overwrites
	 * entries with matching keys and keeps the rest.
	 */
	public void loadCreatures() throws IOException, SAXException {
		specialAttackers = new ArrayList();
		
		// The handler has to be set again on each call because loadConfig leaves a
		// LevelConfigHandler on the shared loader.
		loader.setHandler(xmlHandler);
		loader.parse(Utils.openCachedStream("creatures.xml", fileStore));
	}
	
	public void loadConfig() throws IOException, SAXException {
		// A new LevelConfigHandler is created on each call and given this manager; the loader
		// keeps that handler until loadCreatures sets xmlHandler again.
		loader.setHandler(new LevelConfigHandler(this));
		loader.parse(Utils.openCachedStream("config.xml", fileStore));
	}
	
	public List getAttackers() {
		if(attackers == null) {
			attackers = new ArrayList();
		
			// creatureById is a HashMap with no defined key order, so the list is filled in
			// arbitrary order and the sort below fixes it.
			for(Iterator i=creatureById.keySet().iterator(); i.hasNext();) {
				BaseItem creature = (BaseItem)creatureById.get(i.next());
				// Only ObjectEntry instances count as attackers; the same map is filtered by
				// ShapeItem and BlockItem for the other two lists.
				if(creature instanceof ObjectEntry) {
					attackers.add(creature);
				}
			}
			// The comparator is given this manager, and the sorted list stays cached in attackers
			// for later calls.
			Collections.sort(attackers, new CellPositionComparator(this));
		}
		return attackers;
	}
	
	public List getDefenders() {
		if(defenders == null) {
			defenders = new ArrayList();
		
			for(Iterator i=creatureById.keySet().iterator(); i.hasNext();) {
				BaseItem creature = (BaseItem)creatureById.get(i.next());
				// Defenders are the ShapeItem entries.
				if(creature instanceof ShapeItem) {
					defenders.add(creature);
				}
			}
			// Sorted once with DefenderPositionComparator; getShopItems keeps this order for the
			// defender part of its result.
			Collections.sort(defenders, new DefenderPositionComparator(this));
		}
		return defenders;
	}
	
	public List getProducers() {
		if(producers == null) {
			producers = new ArrayList();
		
			for(Iterator i=creatureById.keySet().iterator(); i.hasNext();) {
				BaseItem creature = (BaseItem)creatureById.get(i.next());
				if(creature instanceof BlockItem) {
					producers.add(creature);
				}
			}
			// Producers follow the defenders in getShopItems in the order this sort gives.
			Collections.sort(producers, new ProducerPositionComparator(this));
		}
		return producers;
	}
	
	/**
	 * Builds a new list on each call, sorted by OrderComparator; every value in packs must be
	 * a LevelPack.
	 */
	public List getLevelPacks() {
		List levelPacks = new ArrayList();
		// packs is read through its key set, so the order here depends on that map; the sort below
		// sets the returned order.
		for(Iterator i=gameConfig.packs.keySet().iterator(); i.hasNext();) {
			levelPacks.add(gameConfig.packs.get(i.next()));
		}
		
		Collections.sort(levelPacks, new OrderComparator(this));
		return levelPacks;
	}
	
	/**
	 * The text as it stands in XML character data or an attribute value: &, < and " become
	 * entities, so the parse reads the same text back. Null stays null.
	 */
	private static String xml(String text) {
		// The ampersand is replaced first; replacing it after < would escape the new entity again,
		// turning < into &amp;lt; instead of &lt;.
		return text == null ? null : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/**
	 * Builds the whole config document in memory, config-data entries from configValues, then
	 * level-pack-data, then tutorial-data, and only then opens the output, so an exception while
	 * building writes nothing.
	 */
	public void writeConfigXml() throws IOException {
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		
		builder.append("<").append("config").append(">\n");
		
		// The raw key set is cast, so every key and every value must be a String or the loop
		// throws ClassCastException.
		for(String name:(Set<String>) gameConfig.configValues.keySet()) {
			String configVal = (String) gameConfig.configValues.get(name);
			builder.append("\t<").append("config-data").append(" ").append("name").append("=\"")
					.append(xml(name)).append("\" ").append("value").append("=\"").append(xml(configVal))
					.append("\"></").append("config-data").append(">\n");
		}
		
		builder.append("\t<").append("level-pack-data").append(">\n");
		
		// Keys must be Integers; the written id comes from pack.id, not from the map key.
		for(Integer id:(Set<Integer>) gameConfig.packs.keySet()) {
			LevelPack pack = (LevelPack) gameConfig.packs.get(id);
			// levelCount is written as max_level and unlockPercentage as unlock_percentage.
			builder.append("\t\t<").append("level-pack").append(" ").append("id").append("=\"")
					.append(pack.id).append("\" ").append("name").append("=\"")
					.append(pack.name).append("\" ").append("unlock_percentage").append("=\"")
					.append(pack.unlockPercentage).append("\" ").append("max_level").append("=\"")
					.append(pack.levelCount).append("\"></").append("level-pack").append(">\n");
		}
		
		builder.append("\t</").append("level-pack-data").append(">\n");
		
		builder.append("\t<").append("tutorial-data").append(">\n");
		
		// Attribute names, not field names, define the format: creatureId is written as creature_id,
		// text as tutorial_text and pack as level_pack.
		for(Object obj:gameConfig.tutorialSteps) {
			// Every tutorial step must be a ResourceInfo.
			ResourceInfo unit = (ResourceInfo) obj;
			builder.append("\t\t<").append("tutorial-action").append(" ").append("creature_id").append("=\"")
				.append(unit.creatureId).append("\" ").append("action").append("=\"")
				.append(unit.action).append("\" ").append("tutorial_text").append("=\"")
				.append(xml(unit.text)).append("\" ").append("level_pack").append("=\"")
				.append(unit.pack).append("\" ").append("level").append("=\"")
				.append(unit.level).append("\"");
			
			// -1 marks an unset value. Duration is left out when it is -1, and cell_x and
			// cell_y are written only when both cellX and cellY are set.
			if (unit.duration != (-1.0f))
				builder.append(" ").append("duration").append("=\"").append(unit.duration).append("\"");
			
			if (unit.cellX != (-1) && unit.cellY != (-1))
				builder.append(" ").append("cell_x").append("=\"").append(unit.cellX).append("\" ")
						.append("cell_y").append("=\"").append(unit.cellY).append("\"");
			
			// A null or empty textureRegionName writes no texture_region_name attribute.
			if (unit.textureRegionName != null && !unit.textureRegionName.equals(""))
				builder.append(" ").append("texture_region_name").append("=\"")
						.append(unit.textureRegionName).append("\"");

			builder.append("></").append("tutorial-action").append(">\n");
		}
		
		builder.append("\t</").append("tutorial-data").append(">\n");
		
		builder.append("</").append("config").append(">");
		Log.d("configXml", builder.toString());
		// getBytes() encodes with the platform default charset; Android's default is UTF-8, the
		// encoding the declaration names.
		byte[] bytes = builder.toString().getBytes();

		// The file is opened through AppContext.files as an external file and its output is
		// wrapped by fileStore.encryptStream, so the bytes pass through that wrapper on the way to
		// configFile.
		OutputStream fos = fileStore.encryptStream(AppContext.files.getFile(
				configFile, FileType.External).openOutput(false));

		// Each byte goes through a separate write call on the wrapped stream.
		for (int i=0; i<bytes.length; ++i) {
			fos.write(bytes[i]);
		}
		fos.close();
	}
	
	/**
	 * Builds creatures.xml with sections in a fixed order: shields, bullets, attackers, defenders,
	 * producers, special-attackers.
	 */
	public void writeCreaturesXml() throws IOException {
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		
		builder.append("<").append("creatures").append(">\n");
		
		builder.append("\t<").append("shields").append(">\n");
		// Shield keys must be Integers and values ResourceExtractor instances.
		for(Integer id:(Set<Integer>) shieldById.keySet()) {
			ResourceExtractor shield = (ResourceExtractor) shieldById.get(id);
			// The shield id is the key onShield stores under, and life is the value onUnit adds to
			// an attacker's totalLife.
			builder.append("\t\t<").append("shield").append(" ").append("id").append("=\"")
					.append(shield.id).append("\" ").append("name").append("=\"")
					.append(shield.name).append("\" ").append("texture_id").append("=\"")
					.append(shield.textureId).append("\" ").append("life").append("=\"")
					.append(shield.life).append("\"></").append("shield").append(">\n");
		}
		
		builder.append("\t</").append("shields").append(">\n");
		
		builder.append("\t<").append("bullets").append(">\n");
		// Bullets are written before the creature sections, and defenders refer to them only by
		// bullet_id.
		for(Integer id:(Set<Integer>) bulletById.keySet()) {
			FrameData bullet = (FrameData) bulletById.get(id);
			builder.append("\t\t<").append("bullet").append(" ").append("id").append("=\"")
					.append(bullet.id).append("\" ").append("name").append("=\"")
					.append(bullet.name).append("\" ").append("attack_power").append("=\"")
					.append(bullet.attackPower).append("\" ").append("bullet_speed_x").append("=\"")
					.append(bullet.speedX).append("\" ").append("bullet_speed_y").append("=\"")
					.append(bullet.speedY).append("\" ").append("texture_id").append("=\"")
					.append(bullet.textureId).append("\"></").append("bullet").append(">\n");
		}
		builder.append("\t</").append("bullets").append(">\n");
		
		StringBuilder attackersb = new StringBuilder();
		StringBuilder defendersb = new StringBuilder();
		StringBuilder producersb = new StringBuilder();
		
		// One pass covers every creature; the three buffers are appended to builder only after the
		// loop, so each type lands under its own parent element whatever the map order is.
		for(Integer id: (Set<Integer>) creatureById.keySet()) {
			BaseItem creature = (BaseItem) creatureById.get(id);
			
			// The if-else chain writes each creature under at most one section; an entry that is
			// none of the three types is left out.
			if(creature instanceof ObjectEntry) {
				ObjectEntry attacker = (ObjectEntry) creature;
				// The id attribute holds kind, the key onUnit stores the creature under.
				attackersb.append("\t\t<").append("attacker").append(" ").append("id").append("=\"")
						.append(attacker.kind).append("\" ").append("name").append("=\"")
						.append(xml(attacker.name)).append("\"");
				// The optional text attributes are left out when null rather than written empty.
				if(attacker.lifeText != null)
					attackersb.append(" ").append("life_text").append("=\"").append(xml(attacker.lifeText))
							.append("\"");
				if(attacker.dpsText != null)
					attackersb.append(" ").append("dps_text").append("=\"").append(xml(attacker.dpsText))
							.append("\"");
				if(attacker.speedText != null)
					attackersb.append(" ").append("speed_text").append("=\"").append(xml(attacker.speedText))
							.append("\"");
				attackersb.append(">\n");
				
				// life, walk_speed, dps, texture_id, description and scale-factor are written for
				// every attacker, as child elements rather than attributes.
				attackersb.append("\t\t\t<").append("life").append(">").append(attacker.life)
						.append("</").append("life").append(">\n");
				attackersb.append("\t\t\t<").append("walk_speed").append(">").append(attacker.walkSpeed)
						.append("</").append("walk_speed").append(">\n");
			
				attackersb.append("\t\t\t<").append("dps").append(">").append(attacker.dps)
						.append("</").append("dps").append(">\n");

				attackersb.append("\t\t\t<").append("texture_id").append(">").append(attacker.textureId)
						.append("</").append("texture_id").append(">\n");

				attackersb.append("\t\t\t<").append("description").append(">").append(xml(attacker.description))
						.append("</").append("description").append(">\n");

				attackersb.append("\t\t\t<").append("scale-factor").append(">").append(attacker.scaleFactor)
						.append("</").append("scale-factor").append(">\n");
				
				// Attackers and producers write intro-level whenever introLevel is nonzero, while
				// defenders also need nonzero introPack; onUnit indexes only entries with both
				// nonzero.
				if(attacker.introLevel != 0) {
					// For example, introPack 1 and introLevel 4 write 1-4, the key format onUnit
					// builds.
					attackersb.append("\t\t\t<").append("intro-level").append(">").append(attacker.introPack)
							.append("-").append(attacker.introLevel).append("</").append("intro-level").append(">\n");
				}
				
				// Each property becomes one attribute of special-attributes, with the map key as
				// the attribute name.
				if(attacker.properties != null) {
					attackersb.append("\t\t\t<").append("special-attributes");
				
					for(String key:attacker.properties.keySet()) {
						String value = attacker.properties.get(key);
						attackersb.append(" ").append(key).append("=\"").append(value).append("\"");
					}
					
					attackersb.append("></").append("special-attributes").append(">\n");
				}
				
				// Shields are written by id only; the full shield entries are in the shields
				// section at the top of the document.
				if(attacker.shields != null) {
					attackersb.append("\t\t\t<").append("attacker_shields").append(">\n");
					for(Object ares:attacker.shields) {
						ResourceExtractor ext = (ResourceExtractor) ares;
						attackersb.append("\t\t\t\t<").append("attacker_shield_id").append(">")
								.append(ext.id).append("</").append("attacker_shield_id").append(">\n");
					}
					
					attackersb.append("\t\t\t</").append("attacker_shields").append(">\n");
				}

				attackersb.append("\t\t</").append("attacker").append(">\n");
			}
			
			else if(creature instanceof ShapeItem) {
				ShapeItem defender = (ShapeItem) creature;
				// Defenders use life_text and power_text as their optional attributes.
				defendersb.append("\t\t<").append("defender").append(" ").append("id").append("=\"")
						.append(defender.kind).append("\" ").append("name").append("=\"")
						.append(xml(defender.name)).append("\"");
				if(defender.lifeText != null)
					defendersb.append(" ").append("life_text").append("=\"").append(xml(defender.lifeText))
							.append("\"");
				if(defender.powerText != null)
					defendersb.append(" ").append("power_text").append("=\"").append(xml(defender.powerText))
							.append("\"");
				defendersb.append(">\n");
				
				defendersb.append("\t\t\t<").append("life").append(">").append(defender.life)
						.append("</").append("life").append(">\n");
				defendersb.append("\t\t\t<").append("attack_speed").append(">").append(defender.attackSpeed)
						.append("</").append("attack_speed").append(">\n");
			
				defendersb.append("\t\t\t<").append("attack_range").append(">").append(defender.attackRange)
						.append("</").append("attack_range").append(">\n");
	
				defendersb.append("\t\t\t<").append("price").append(">").append(defender.price)
						.append("</").append("price").append(">\n");
				
				defendersb.append("\t\t\t<").append("sell_price").append(">").append(defender.sellPrice)
						.append("</").append("sell_price").append(">\n");
				
				defendersb.append("\t\t\t<").append("prepare_time").append(">").append(defender.prepareTime)
						.append("</").append("prepare_time").append(">\n");
				
				defendersb.append("\t\t\t<").append("create_cooldown").append(">").append(defender.createCooldown)
						.append("</").append("create_cooldown").append(">\n");

				defendersb.append("\t\t\t<").append("texture_id").append(">").append(defender.textureId)
						.append("</").append("texture_id").append(">\n");

				defendersb.append("\t\t\t<").append("description").append(">").append(xml(defender.description))
						.append("</").append("description").append(">\n");

				defendersb.append("\t\t\t<").append("scale-factor").append(">").append(defender.scaleFactor)
						.append("</").append("scale-factor").append(">\n");
				
				if(defender.introLevel != 0 && defender.introPack != 0) {
					defendersb.append("\t\t\t<").append("intro-level").append(">").append(defender.introPack)
							.append("-").append(defender.introLevel).append("</").append("intro-level").append(">\n");
				}
				
				// is-two-cell is written, with value 1, only for two-cell defenders; a false value
				// leaves the element out.
				if(defender.twoCell) {
					defendersb.append("\t\t\t<").append("is-two-cell").append(">").append(1)
							.append("</").append("is-two-cell").append(">\n");
				}
				
				if(defender.properties != null) {
					defendersb.append("\t\t\t<").append("special-attributes");
				
					for(String key:defender.properties.keySet()) {
						String value = defender.properties.get(key);
						defendersb.append(" ").append(key).append("=\"").append(value).append("\"");
					}
					
					defendersb.append("></").append("special-attributes").append(">\n");
				}
				
				// This section is written even when empty, and bullets must not be null, unlike
				// shields and properties, which are skipped when null.
				defendersb.append("\t\t\t<").append("defender_bullets").append(">\n");
				
				for(Object bres:defender.bullets) {
					FrameData bullet = (FrameData) bres;
					
					defendersb.append("\t\t\t\t<").append("bullet_id").append(">")
							.append(bullet.id).append("</").append("bullet_id").append(">\n");
				}
				
				defendersb.append("\t\t\t</").append("defender_bullets").append(">\n");
				
				defendersb.append("\t\t</").append("defender").append(">\n");
			}
			
			else if(creature instanceof BlockItem) {
				BlockItem producer = (BlockItem) creature;
				// Producers use life_text and productivity_text as their optional attributes and
				// have no bullets or shields section.
				producersb.append("\t\t<").append("producer").append(" ").append("id").append("=\"")
						.append(producer.kind).append("\" ").append("name").append("=\"")
						.append(xml(producer.name)).append("\"");
				if(producer.lifeText != null)
					producersb.append(" ").append("life_text").append("=\"").append(xml(producer.lifeText))
							.append("\"");
				if(producer.productivityText != null)
					producersb.append(" ").append("productivity_text").append("=\"").append(xml(producer.productivityText))
							.append("\"");
				producersb.append(">\n");
				
				producersb.append("\t\t\t<").append("life").append(">").append(producer.life)
						.append("</").append("life").append(">\n");
				// pearl_produce_speed and pearl_produce_amount are the producer-only fields.
				producersb.append("\t\t\t<").append("pearl_produce_speed").append(">").append(producer.pearlProduceSpeed)
						.append("</").append("pearl_produce_speed").append(">\n");
			
				producersb.append("\t\t\t<").append("pearl_produce_amount").append(">").append(producer.pearlProduceAmount)
						.append("</").append("pearl_produce_amount").append(">\n");
	
				producersb.append("\t\t\t<").append("price").append(">").append(producer.price)
						.append("</").append("price").append(">\n");
				
				producersb.append("\t\t\t<").append("sell_price").append(">").append(producer.sellPrice)
						.append("</").append("sell_price").append(">\n");
				
				producersb.append("\t\t\t<").append("create_cooldown").append(">").append(producer.createCooldown)
						.append("</").append("create_cooldown").append(">\n");

				producersb.append("\t\t\t<").append("texture_id").append(">").append(producer.textureId)
						.append("</").append("texture_id").append(">\n");

				producersb.append("\t\t\t<").append("description").append(">").append(xml(producer.description))
						.append("</").append("description").append(">\n");

				producersb.append("\t\t\t<").append("scale-factor").append(">").append(producer.scaleFactor)
						.append("</").append("scale-factor").append(">\n");
				
				if(producer.introLevel != 0) {
					producersb.append("\t\t\t<").append("intro-level").append(">").append(producer.introPack)
							.append("-").append(producer.introLevel).append("</").append("intro-level").append(">\n");
				}
				
				if(producer.properties != null) {
					producersb.append("\t\t\t<").append("special-attributes");
				
					for(String key:producer.properties.keySet()) {
						String value = producer.properties.get(key);
						producersb.append(" ").append(key).append("=\"").append(value).append("\"");
					}
					
					producersb.append("></").append("special-attributes").append(">\n");
				}
				
				producersb.append("\t\t</").append("producer").append(">\n");
			}
		}
		// Fixed section order: attackers, then defenders, then producers, however the creatures
		// were interleaved in the map.
		builder.append("\t<").append("attackers").append(">\n");
		builder.append(attackersb);
		builder.append("\t</").append("attackers").append(">\n");
		
		builder.append("\t<").append("defenders").append(">\n");
		builder.append(defendersb);
		builder.append("\t</").append("defenders").append(">\n");
		
		builder.append("\t<").append("producers").append(">\n");
		builder.append(producersb);
		builder.append("\t</").append("producers").append(">\n");		
		
		builder.append("\t<").append("special-attackers").append(">\n");
		// Written after the creature sections, so a parse that follows document order has every
		// creature in creatureById before onSpecialAttacker looks one up.
		for(Object attacker: specialAttackers) {
			builder.append("\t\t<").append("special-attacker").append(" ").append("id").append("=\"")
					.append(((ObjectEntry) attacker).kind).append("\"></").append("special-attacker").append(">\n");
		}
		builder.append("\t</").append("special-attackers").append(">\n");
		
		builder.append("</").append("creatures").append(">");
		// The whole document is logged before writing.
		Log.d("creatureXML", builder.toString());
		byte[] bytes = builder.toString().getBytes();

		// Same output path as writeConfigXml, but to creaturesFile.
		OutputStream fos = fileStore.encryptStream(AppContext.files.getFile(
				creaturesFile, FileType.External).openOutput(false));

		
		for (int i=0; i<bytes.length; ++i) {
			fos.write(bytes[i]);
		}
		fos.close();
	}
	
	/**
	 * Called once per parsed creature: stores it, indexes it by intro level and computes totalLife
	 * for attackers. A second creature with the same kind replaces the first in creatureById.
	 */
	@Override
	public void onUnit(BaseItem creature) {
		creatureById.put(creature.kind, creature);
		
		// A creature enters an intro index only when both introPack and introLevel are nonzero; the lookup
		// by id above happens regardless.
		if(creature.introLevel != 0 && creature.introPack != 0) {
			// For example, introPack 2 and introLevel 5 give the key "2-5", the same format
			// getIntroItems builds.
			String intro = "" + creature.introPack + "-" + creature.introLevel;
			// Only the first matching type gets the entry, so each creature sits in at most one of
			// the three indexes.
			if(creature instanceof ObjectEntry) {
				List list = (List) attackersByIntro.get(intro);
				// The list for a key is created on first use, so keys exist only for intro levels
				// that introduced something.
				if(list == null) {
					list = new ArrayList();
					attackersByIntro.put(intro, list);
				}
				list.add(creature);
			}
			else if(creature instanceof ShapeItem) {
				List list = (List) defendersByIntro.get(intro);
				if(list == null) {
					list = new ArrayList();
					defendersByIntro.put(intro, list);
				}
				list.add(creature);
			}
			else if(creature instanceof BlockItem) {
				List list = (List) producersByIntro.get(intro);
				if(list == null) {
					list = new ArrayList();
					producersByIntro.put(intro, list);
				}
				list.add(creature);
			}
		}
		
		if(creature instanceof ObjectEntry) {
			ObjectEntry attacker = (ObjectEntry) creature;
			// own life plus the life of every shield the attacker carries
			attacker.totalLife = attacker.life;
			// For example, life 100 with shields of life 30 and 20 gives totalLife 150; null or
			// empty shields leave totalLife equal to life.
			if(attacker.shields != null && attacker.shields.size() > 0) {
				for(Object res:attacker.shields) {
					ResourceExtractor extractor = (ResourceExtractor) res;
					attacker.totalLife += extractor.life;
				}
			}
		}
	}
	
	/**
	 * Returns null rather than an empty list when no defender was introduced at that pack and
	 * level.
	 */
	public List getIntroItems(int pack, int level) {
		// The key is built the same way as in onUnit, so pack 3 and level 1 look up "3-1"; only
		// the defender index is searched.
		String key = new StringBuffer().append(pack).append("-").append(level).toString();
		return (List) defendersByIntro.get(key);
	}
	
	/**
	 * A defender or producer counts as unlocked when its introPack is below pack, or equal to pack
	 * with introLevel at most level. For example, pack 2 and level 3 take every introPack 1 entry plus
	 * introPack 2 entries with introLevel up to 3. Defenders come first, then producers, each in its
	 * sorted order.
	 */
	public List getShopItems(int pack, int level) {
		List items = new ArrayList();
		// These calls build and cache the sorted lists on first use.
		List defArr = getDefenders();		
		List prodArr = getProducers();		
		
		for(Object b : defArr) {
			ShapeItem def = (ShapeItem) b;
			// An entry with introPack 0, which onUnit never indexes, is below any pack of 1 or
			// more and so appears in every such shop.
			if(def.introPack < pack)
				items.add(def);
			else if(def.introPack == pack && def.introLevel <= level)
				items.add(def);
		}

		for(Object b : prodArr) {
			BlockItem producer = (BlockItem) b;
			if(producer.introPack < pack)
				items.add(producer);
			else if(producer.introPack == pack && producer.introLevel <= level)
				items.add(producer);
		}
		
		return items;
	}
	
	public List getSpecialAttackers() {
		// Returns the field itself, not a copy; a later loadCreatures swaps in a new list, so an
		// earlier reference keeps the old contents.
		return specialAttackers;
	}
	
	@Override
	public void onBullet(FrameData bullet) {
		// A bullet with a repeated id replaces the earlier one.
		bulletById.put(bullet.id, bullet);
	}

	@Override
	public void onShield(ResourceExtractor shield) {
		// A shield with a repeated id replaces the earlier one.
		shieldById.put(shield.id, shield);
	}

	@Override
	public void onSpecialAttacker(int id) {
		// An id with no stored creature adds null, and a stored creature that is not an
		// ObjectEntry throws ClassCastException.
		specialAttackers.add((ObjectEntry) creatureById.get(id));
	}

}
