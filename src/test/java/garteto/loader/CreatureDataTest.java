/*
 * Copies the bundled data files into the encrypted cache and has a CreatureDataManager parse them,
 * then checks the creature, bullet, pack, shop and tutorial objects it builds. One CipherHelper
 * serves both the copy and the manager. setUp must run before any load: it starts a libGDX Android
 * application, gives the manager its XmlLoader and mounts external storage in Robolectric. The
 * second test also covers reading the bundled asset when no cached copy exists, and a copy written
 * through the cipher taking its place.
 */
package garteto.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import garteto.ac.AppListener;
import garteto.level.CreatureDataManager;
import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.FrameData;
import garteto.model.LevelPack;
import garteto.model.ObjectEntry;
import garteto.model.ResourceExtractor;
import garteto.model.ResourceInfo;
import garteto.model.ShapeItem;
import garteto.util.Constants;
import garteto.util.Utils;
import garteto.xml.XmlLoader;

/**
 * The data files load the way LevelLoader.loadAll loads them: bundled assets copied to the
 * encrypted cache, then parsed into the creature and config data.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatureDataTest {

	/**
	 * The same cipher encrypts the cached copies and is handed to the manager that reads them
	 * back.
	 */
	private CipherHelper cipher = new CipherHelper();
	private CreatureDataManager data = new CreatureDataManager(cipher);

	@Before
	public void setUp() {
		// The listener's callbacks are all empty, so initializing the application starts no game
		// logic.
		AndroidApplication app = Robolectric.buildActivity(AndroidApplication.class).create().get();
		app.initialize(new AppListener() {
			public void create() {}
			public void resize(int width, int height) {}
			public void render() {}
			public void pause() {}
			public void resume() {}
			public void dispose() {}
		}, new AndroidApplicationConfiguration());
		data.setLoader(new XmlLoader());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Utils.getCacheDir(app, Constants.dataDir);
	}

	/**
	 * The copy comes first so that both loads parse the cached files.
	 */
	private void loadAll() throws Exception {
		Utils.copyConfigFiles(cipher);
		data.loadCreatures();
		data.loadConfig();
	}

	@Test
	public void creaturesAndConfigLoadIntoTheirKinds() throws Exception {
		loadAll();
		ObjectEntry knight = (ObjectEntry) data.getCreature(12);
		assertEquals(2, knight.shields.size());
		ResourceExtractor shell = (ResourceExtractor) knight.shields.get(0);
		assertEquals(1, shell.id);
		// Creature 12 and creature 11 hold the very same shield object with id 1, so a shield is
		// built once and shared.
		assertSame(shell, ((ObjectEntry) data.getCreature(11)).shields.get(0));
		// The expected total is written as its three parts, 120 + 30 + 60 = 210.
		assertEquals(120f + 30f + 60f, knight.totalLife, 0f);
		assertEquals(2, knight.introPack);
		assertEquals(1, knight.introLevel);

		ShapeItem ice = (ShapeItem) data.getCreature(18);
		// The bullet is the object getBullet(4) returns, and its id also appears as the string "4"
		// in the creature's properties.
		assertSame(data.getBullet(4), ice.bullets.get(0));
		assertEquals(5f, ((FrameData) ice.bullets.get(0)).attackPower, 0f);
		assertEquals("4", ice.properties.get("freeze_bullet_id"));
		assertEquals(125, ice.price);
		assertTrue(((ShapeItem) data.getCreature(8)).twoCell);
		assertFalse(ice.twoCell);

		BlockItem oyster = (BlockItem) data.getCreature(3);
		assertEquals(25, oyster.pearlProduceAmount);
		assertEquals(50, oyster.price);
		assertSame(data.getCreature(2), data.getSpecialAttackers().get(0));
		assertEquals(17, data.getAttackers().size());

		List packs = data.getLevelPacks();
		assertEquals(4, packs.size());
		assertEquals(20, ((LevelPack) packs.get(1)).unlockPercentage);
		assertEquals(3, ((LevelPack) packs.get(3)).levelCount);
		assertEquals("3", data.gameConfig.configValues.get("rate_level"));
		ResourceInfo add = (ResourceInfo) data.gameConfig.tutorialSteps.get(2);
		assertEquals("Add", add.action);
		assertEquals(3, add.creatureId);
		assertEquals(3f, add.duration, 0f);
		assertEquals(-1, add.cellX);
	}

	@Test
	public void bundledAssetIsReadUntilTheCacheHoldsAnEncryptedCopy() throws Exception {
		// Deleting the cached copy first makes openCachedStream fall back to the bundled asset,
		// whose plain text contains the level-pack-data tag.
		File copy = new File(Environment.getExternalStorageDirectory(), Constants.dataDir + "config.xml");
		copy.delete();
		byte[] asset = read(Utils.openCachedStream("config.xml", cipher));
		assertTrue(new String(asset, StandardCharsets.UTF_8).contains("level-pack-data"));

		Utils.copyConfigFiles(cipher);
		assertTrue(copy.exists());
		// ISO_8859_1 maps each byte to one character, so the search sees the raw encrypted bytes,
		// and the plain tag must not be among them.
		assertFalse(new String(Files.readAllBytes(copy.toPath()), StandardCharsets.ISO_8859_1).contains("level-pack"));
		// Read back through the cipher, the cached copy gives the same text as the asset.
		assertEquals(new String(asset, StandardCharsets.UTF_8), new String(read(Utils.openCachedStream("config.xml", cipher)), StandardCharsets.UTF_8));

		// A copy written by the game (as the editor's save does) is what is read from then on.
		OutputStream out = cipher.encryptStream(new java.io.FileOutputStream(copy));
		out.write("<config><config-data name=\"rate_level\" value=\"7\"/></config>".getBytes(StandardCharsets.UTF_8));
		out.close();
		data.loadConfig();
		// The reload gives 7 where the bundled file gives 3, so the written copy is what is read.
		assertEquals("7", data.gameConfig.configValues.get("rate_level"));
		copy.delete();
	}

	@Test
	public void shopAndIntroFollowThePackAndLevel() throws Exception {
		loadAll();
		// At level 1 each later pack keeps the earlier pack's kinds in order and adds more: 2
		// items, then 5, then 9.
		assertEquals(kinds(13, 3), kinds(data.getShopItems(1, 1)));
		assertEquals(kinds(13, 6, 4, 17, 3), kinds(data.getShopItems(2, 1)));
		assertEquals(kinds(13, 6, 4, 17, 32, 18, 34, 3, 30), kinds(data.getShopItems(3, 1)));
		assertEquals(kinds(6), kinds(data.getIntroItems(1, 2)));
		assertEquals(kinds(16), kinds(data.getIntroItems(4, 1)));
		// A level without an intro gives null, not an empty list.
		assertNull(data.getIntroItems(1, 4));
	}

	private static List kinds(int... ids) {
		List list = new ArrayList();
		for (int id : ids)
			list.add(id);
		return list;
	}

	private static List kinds(List items) {
		List list = new ArrayList();
		for (Object item : items)
			list.add(((BaseItem) item).kind);
		return list;
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes it.
	 */
	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
		in.close();
		return out.toByteArray();
	}
}
