package garteto.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AbsListView;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.taldetor.android.fishguard.activity.Launch;
import com.taldetor.stub.ExampleServer;

import garteto.loader.LevelLoader;
import garteto.model.BaseItem;
import garteto.model.GroupData;
import garteto.model.LevelData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.model.PathData;
import garteto.scene.Actor;
import garteto.scenes.LoadingScene;
import garteto.units2.ShieldedFish;

/**
 * The level editor (scene 2) run in the game through the start harness, on level 2 of pack 1: waves
 * of 35 s (then 8 s of pause) and 40 s, drawn at 10 px a second, lane 0 in the row at y 440..540.
 * A new wave therefore starts at 83 s, x 830.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelEditorTest {

	private Launch launch;
	private LevelLoader hub;
	private MainEditorScreen editor;

	@Before
	public void setUp() throws Exception {
		launch = new Launch();
		// Into the level, then into the editor as the pause menu's Level edit does.
		launch.openLevel(1, 2);
		hub = launch.game().registry;
		launch.game().showScene(2);
		launch.waitFor(LoadingScene.class);
		launch.frames(60);
		editor = (MainEditorScreen) launch.stage();
	}

	/** Taps the middle of an actor, its position added up through its groups. */
	private void press(Actor button) throws Exception {
		float x = button.width / 2, y = button.height / 2;
		for (Actor a = button; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		launch.tap(x, y);
	}

	private GroupData wave(int index) {
		return (GroupData) hub.level.waves.get(index);
	}

	/** The attacker shown for slot of wave, found in the lanes as the zoom and delete find it. */
	private ShieldedFish attacker(int wave, int slot) {
		for (Object lane : editor.selector.paths) {
			for (Object fish : ((PathData) lane).attackers) {
				if (((ShieldedFish) fish).getLevel() == wave && ((ShieldedFish) fish).getSlot() == slot) {
					return (ShieldedFish) fish;
				}
			}
		}
		return null;
	}

	/** Adds a wave of 20 s, then the first attacker of the list 5 s into it, in lane 2. */
	private void addWaveWithAttacker() throws Exception {
		press(editor.newWaveButton);
		launch.play("type waveAddText 20");
		launch.click("btnWaveOk");
		launch.tap(880, 290);
		((AbsListView) launch.find("list_view_creatures")).getChildAt(0).findViewById(jhtosru.shr.jrt.R.id.btnSave).performClick();
		launch.frames(2);
	}

	private static String describe(LevelData level) {
		StringBuilder b = new StringBuilder();
		for (Object w : level.waves) {
			b.append(((GroupData) w).duration).append('+').append(((GroupData) w).nextWaveDelay).append(':');
			for (Object s : ((GroupData) w).slots) {
				ObjectSlot slot = (ObjectSlot) s;
				b.append(' ').append(slot.entry.kind).append('@').append(slot.time).append('/').append(slot.lane);
			}
			b.append('\n');
		}
		return b.toString();
	}

	@Test
	public void wavesAndAttackersAreAddedAndDeleted() throws Exception {
		addWaveWithAttacker();
		assertEquals(3, hub.level.waves.size());
		assertEquals(20f, wave(2).duration, 0f);
		assertEquals(3, ((WaveManager) editor.selector).columns.size());
		ObjectSlot added = (ObjectSlot) wave(2).slots.get(0);
		assertEquals(5f, added.time, 0f);
		assertEquals(2, added.lane);
		assertTrue(editor.selector.paths.get(2).attackers.contains(attacker(2, 0)));

		// Deleting the first attacker of wave 1 (3 s, lane 2) moves the later ones of its wave down
		// one slot, also the next one in the same lane (14 s, slot 3 -> 2).
		ShieldedFish later = attacker(1, 3);
		press(attacker(1, 0).getLure());
		launch.click("btnDelete");
		assertEquals(4, wave(1).slots.size());
		assertEquals(2, later.getSlot());
		assertEquals(14f, ((ObjectSlot) wave(1).slots.get(later.getSlot())).time, 0f);

		// The new wave's delete button sits left of its column; the wave goes once confirmed.
		press(((WaveManager) editor.selector).columns.get(2).minusButton);
		launch.click("btnSkip");
		assertEquals(2, hub.level.waves.size());
		assertEquals(2, ((WaveManager) editor.selector).columns.size());
		assertEquals(null, attacker(2, 0));
	}

	@Test
	public void zoomScalesTheCanvasAndTheWaveCountIsEdited() throws Exception {
		// The level is 83 s long, 830 px: the canvas is one screen, 1024 px, 11 columns of 100.
		WaveManager board = (WaveManager) editor.selector;
		ShieldedFish first = attacker(0, 0);
		assertEquals(11, board.grid.columnCount);
		press(editor.zoomInButton);
		assertEquals("1.1", editor.label.text);
		assertEquals(13, board.grid.columnCount);
		assertEquals(1.1f * first.getPosition().x, first.x, 0.01f);
		assertEquals(1.1f * 430, board.columns.get(1).x, 0.01f);
		press(editor.zoomOutButton);
		press(editor.zoomOutButton);
		assertEquals("0.9", editor.label.text);
		assertEquals(9, board.grid.columnCount);

		press(editor.editWaveButton);
		assertEquals("2", ((android.widget.TextView) launch.find("waveAddText")).getText().toString());
		launch.play("type waveAddText 3");
		launch.click("btnWaveOk");
		assertEquals(3, hub.level.waveCount);
	}

	@Test
	public void theSavedLevelIsReadBackAsEdited() throws Exception {
		addWaveWithAttacker();
		String edited = describe(hub.level);
		press(editor.saveButton);
		hub.loadLevel(1, 2);
		assertEquals(edited, describe(hub.level));
		assertEquals(3, hub.level.waves.size());
	}

	@Test
	public void creatureEditsAreWrittenAndReadBackOnTheNextLoad() throws Exception {
		press(editor.almanacButton);
		((AbsListView) launch.find("gridview")).getChildAt(0).performClick();
		launch.play("type creatureLife 123");
		// Text with the characters XML gives a meaning to is written so that it reads back.
		launch.play("type creatureName Fish & \"Chips\"");
		launch.play("type creatureDescription Bites <3 times");
		launch.click("saveEditDataBtn");
		BaseItem first = (BaseItem) hub.creatureData.getAttackers().get(0);

		LevelLoader next = new LevelLoader(launch.game());
		next.loadAll();
		assertEquals(123f, next.creatureData.getCreature(first.kind).life, 0f);
		assertEquals("Fish & \"Chips\"", next.creatureData.getCreature(first.kind).name);
		assertEquals("Bites <3 times", next.creatureData.getCreature(first.kind).description);
	}

	@Test
	public void anEmptyWaveTimeOrCountLeavesItsDialogOpen() throws Exception {
		press(editor.newWaveButton);
		launch.play("type waveAddText");
		launch.click("btnWaveOk");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, hub.level.waves.size());
		launch.click("btnWaveClose");

		press(editor.editWaveButton);
		launch.play("type waveAddText");
		launch.click("btnWaveOk");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(2, hub.level.waveCount);
	}

	@Test
	public void creatureEditsSurviveMovingBetweenFieldsAndABadNumberIsNotSaved() throws Exception {
		press(editor.almanacButton);
		// Save before a creature is picked acts on the first one, shown at the start.
		launch.click("saveEditDataBtn");
		((AbsListView) launch.find("gridview")).getChildAt(0).performClick();
		EditText life = (EditText) launch.find("creatureLife"), speed = (EditText) launch.find("creatureWalkSpeed");
		life.requestFocus();
		life.setText("123");
		speed.requestFocus();
		speed.setText("2.5");
		launch.click("saveEditDataBtn");
		assertEquals("Not saved: For input string: \"2.5\"", ShadowToast.getTextOfLatestToast());
		speed.setText("17");
		life.requestFocus();
		launch.click("saveEditDataBtn");
		BaseItem first = (BaseItem) hub.creatureData.getAttackers().get(0);

		LevelLoader next = new LevelLoader(launch.game());
		next.loadAll();
		assertEquals(123f, next.creatureData.getCreature(first.kind).life, 0f);
		assertEquals(17, ((ObjectEntry) next.creatureData.getCreature(first.kind)).walkSpeed);
	}

	@Test
	public void aTapPastTheLastWaveOpensNothing() throws Exception {
		launch.tap(900, 290);
		assertNull(launch.find("list_view_creatures"));
	}

	/** Uploads the level (confirmed) and returns what the levels server got. */
	private byte[] upload() throws Exception {
		int before = ExampleServer.hits().size();
		press(editor.uploadButton);
		launch.click("btnSkip");
		for (int i = 0; i < 100 && ExampleServer.hits().size() == before; i++) {
			Thread.sleep(50);
		}
		String hit = ExampleServer.hits().get(before);
		assertTrue(hit.contains("levels.example/api.php?id=2"));
		return ExampleServer.uploads().get(hit);
	}

	@Test
	public void anUploadSendsTheBundledLevelAndAfterASaveTheSavedCopy() throws Exception {
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/levels/1/2.xml")), upload());
		addWaveWithAttacker();
		press(editor.saveButton);
		assertEquals(3, new String(upload(), StandardCharsets.UTF_8).split("<wave ").length - 1);
	}
}
