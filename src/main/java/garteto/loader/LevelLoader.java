package garteto.loader;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import android.content.Context;

import org.xml.sax.SAXException;

import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.game.LoadingActivity;
import garteto.level.AssetCache;
import garteto.level.CreatureDataManager;
import garteto.level.GamePreferences;
import garteto.model.GroupData;
import garteto.model.LevelData;
import garteto.model.ObjectSlot;
import garteto.util.Constants;
import garteto.util.Utils;
import garteto.xml.LevelHandler;
import garteto.xml.XmlLoader;

/**
 * The game's services: assets, creature and config data, preferences and the player's session,
 * the shared XML parser, and the level being played or edited. Level files are
 * levels/<pack>/<level>.xml, read from the cache copy the editor saved or else from the assets.
 */
public class LevelLoader {

	/** The config-data values the game screen starts a level with. */
	public static class Defaults {
		public int startPearls;
		public int maxLevel;
	}

	/** The config defaults, read when config.xml is loaded. */
	public static class Config {
		public Defaults defaults = new Defaults();
	}

	public AssetCache assets;
	public CreatureDataManager creatureData;
	public GameSession session;
	public XmlLoader xmlParser = new XmlLoader();
	public Config config = new Config();
	/** The level being played or edited. */
	public LevelData level = new LevelData();
	public boolean allLoaded = false;
	private CipherHelper cipher = new CipherHelper();
	private Context context;

	public LevelLoader(LoadingActivity app) {
		context = app.activity;
		assets = new AssetCache(this);
		creatureData = new CreatureDataManager(cipher);
		creatureData.setLoader(xmlParser);
		session = new GameSession(app, new GamePreferences(app.activity));
	}

	/**
	 * Copies the bundled data files to the cache when no copy is there, then loads the creatures
	 * and the config from it.
	 */
	public void loadAll() {
		Utils.getCacheDir(context, Constants.dataDir);
		Utils.copyConfigFiles(cipher);
		try {
			creatureData.loadCreatures();
			creatureData.loadConfig();
		} catch (IOException | SAXException e) {
			throw new IllegalStateException("game data could not be read", e);
		}
		config.defaults.startPearls = Integer.parseInt((String) creatureData.gameConfig.configValues.get("start_pearls"));
		config.defaults.maxLevel = Integer.parseInt((String) creatureData.gameConfig.configValues.get("max_level"));
		allLoaded = true;
	}

	/**
	 * Reads the level and gets the sounds and creature art it needs.
	 */
	public void loadLevel(int pack, int number) {
		LevelHandler handler = new LevelHandler(creatureData);
		xmlParser.setHandler(handler);
		try {
			xmlParser.parse(Utils.openCachedStream(levelFile(pack, number), cipher));
		} catch (IOException | SAXException e) {
			throw new IllegalStateException("level " + pack + "-" + number + " could not be read", e);
		}
		level = handler.getLevel();
		level.number = number;
		assets.updateSounds(pack, number);
		assets.preloadCreatures(pack, number);
	}

	/**
	 * Writes the current level to the cache as level number level.number of the current pack,
	 * where loadLevel reads it from then on.
	 */
	public void saveLevel() throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<level wave_count=\"").append(level.waveCount).append("\">\n");
		for (Object g : level.waves) {
			GroupData wave = (GroupData) g;
			xml.append("\t<wave duration=\"").append(wave.duration).append("\" next_wave_delay=\"")
					.append(wave.nextWaveDelay).append("\" wave_count=\"").append(wave.waveCount).append("\">\n");
			for (Object s : wave.slots) {
				ObjectSlot slot = (ObjectSlot) s;
				xml.append("\t\t<attacker id=\"").append(slot.entry.kind).append("\" time=\"").append(slot.time)
						.append("\" lane=\"").append(slot.lane).append("\" wave=\"").append(slot.wave).append("\"/>\n");
			}
			xml.append("\t</wave>\n");
		}
		xml.append("</level>\n");
		OutputStream out = cipher.encryptStream(AppContext.files.getFile(
				Constants.dataDir + levelFile(session.getPack(), level.number), FileType.External).openOutput(false));
		out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
	}

	private static String levelFile(int pack, int number) {
		return "levels/" + pack + "/" + number + ".xml";
	}
}
