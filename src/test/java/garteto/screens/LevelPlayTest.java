package garteto.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xml.sax.helpers.AttributesImpl;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import com.taldetor.android.fishguard.activity.Launch;

import garteto.actor.AnimationParser;
import garteto.actor.BubbleActor;
import garteto.actor.CharacterActor;
import garteto.actor.ToggleItem;
import garteto.grid.GridView;
import garteto.hud.DialogPanel;
import garteto.hud.NoticeBubble;
import garteto.hud.TriStateButton;
import garteto.model.GroupData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.model.PathData;
import garteto.model.ShapeItem;
import garteto.scene.Actor;
import garteto.scenes.GameScreen;
import garteto.ui.ResultScreen;
import garteto.units2.ShieldedFish;
import garteto.util.Constants;
import garteto.widgets.Button2;
import garteto.widgets.ImageActor;

/**
 * Playing a level (scene 1) in the game through the start harness: placing creatures, the waves,
 * bullets against shields and health, and the end of a level. Cells are 100 px; column c, lane r
 * has its middle at (170 + 100 c, 450 - 100 r).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class LevelPlayTest {

	private Launch launch;
	private DefenderScreen screen;

	private static float cellX(int column) {
		return 170 + 100 * column;
	}

	private static float cellY(int lane) {
		return 450 - 100 * lane;
	}

	/** Opens pack/level up to the intro of its new creature, which these levels all have. */
	private void open(int pack, int level) throws Exception {
		launch = new Launch();
		launch.openLevel(pack, level);
		screen = (DefenderScreen) launch.stage();
		launch.frames(30);
		assertNotNull(screen.getIntro());
	}

	/** A tap on the intro goes on to the level: the HUD comes and the waves start. */
	private void begin() throws Exception {
		launch.tap(500, 300);
		launch.frames(2);
		assertTrue(DefenderScreen.isActive());
	}

	/** The level's waves are replaced by these. */
	private void waves(GroupData... waves) {
		screen.selector.level.waves.clear();
		for (GroupData wave : waves) {
			screen.selector.level.waves.add(wave);
		}
	}

	private static GroupData wave(float duration, float delay, ObjectSlot... slots) {
		GroupData wave = new GroupData();
		wave.duration = duration;
		wave.nextWaveDelay = delay;
		for (ObjectSlot slot : slots) {
			wave.slots.add(slot);
		}
		return wave;
	}

	private ObjectSlot slot(ObjectEntry entry, float time, int lane) {
		ObjectSlot slot = new ObjectSlot();
		slot.entry = entry;
		slot.time = time;
		slot.lane = lane;
		return slot;
	}

	private ObjectEntry attacker(int kind) throws Exception {
		return (ObjectEntry) launch.game().registry.creatureData.getCreature(kind);
	}

	private int pearls() throws Exception {
		return launch.game().registry.session.getPlayer().pearls;
	}

	private PathData lane(int lane) {
		return screen.selector.paths.get(lane);
	}

	private ResultScreen endPanel() {
		for (Actor actor : screen.getRoot().children) {
			if (actor instanceof ResultScreen) {
				return (ResultScreen) actor;
			}
		}
		return null;
	}

	private boolean shows(ResultScreen panel, String region) throws Exception {
		Object wanted = launch.game().registry.assets.getAtlas().findRegion(region);
		for (Actor actor : panel.children) {
			if (actor instanceof ImageActor && ((ImageActor) actor).region == wanted) {
				return true;
			}
		}
		return false;
	}

	/** Plays the level with one weak fish in lane 2 against a shooter in front of it, to the end. */
	private void winAgainstOneWeakFish(int pack, int level) throws Exception {
		open(pack, level);
		ObjectEntry weak = attacker(1).copy();
		weak.life = 10;
		waves(wave(1, 0, slot(weak, 0, 2)));
		begin();
		assertTrue(screen.selector.onEntityTouchDown((ShapeItem) launch.game().registry.creatureData.getCreature(13), cellX(0), cellY(2)));
		framesUntilEnd(1500);
	}

	private void framesUntilEnd(int max) {
		for (int i = 0; i < max && endPanel() == null; i++) {
			launch.frames(1);
		}
	}

	@Test
	public void placingTakesThePriceAFreeCellAndTwoForALargeCreatureAndRemovingFreesIt() throws Exception {
		// Pack 1 level 3 offers Shooter 50, Blowfish 75, Crab 100 and Oyster 50; the level starts
		// with 150 pearls.
		open(1, 3);
		begin();
		assertEquals(150, pearls());
		launch.tap(55, 545);
		launch.tap(cellX(0), cellY(0));
		launch.frames(2);
		assertEquals(100, pearls());
		assertEquals(1, lane(0).defenders.size());
		assertFalse(screen.selector.grid.isCellFree(0, 0, false));

		// A taken cell refuses the Blowfish, which then goes on a free one.
		launch.tap(55, 455);
		launch.tap(cellX(0), cellY(0));
		launch.frames(2);
		assertEquals(100, pearls());
		assertEquals(1, lane(0).defenders.size());
		launch.tap(cellX(2), cellY(1));
		launch.frames(2);
		assertEquals(25, pearls());
		assertEquals(1, lane(1).defenders.size());

		// The Crab costs more than the 25 pearls left: its bubble is locked and flashes red.
		launch.tap(55, 365);
		assertTrue(launch.game().tweenManager.containsTarget(screen.getPearlFrame()));
		// The flash (eight runs of 0.15 s) ends on the colours it started from.
		launch.frames(100);
		assertFalse(launch.game().tweenManager.containsTarget(screen.getPearlFrame()));
		assertEquals(1, screen.getPearlImage().color.g, 0);
		assertEquals(1, screen.getPearlFrame().color.b, 0);
		launch.tap(cellX(4), cellY(2));
		launch.frames(2);
		assertEquals(25, pearls());
		assertEquals(0, lane(2).defenders.size());

		// A two-cell creature needs its cell and the one to the right.
		ShapeItem moray = (ShapeItem) launch.game().registry.creatureData.getCreature(8);
		assertTrue(moray.twoCell);
		assertFalse(screen.selector.onEntityTouchDown(moray, cellX(8), cellY(3)));
		assertTrue(screen.selector.onEntityTouchDown(moray, cellX(4), cellY(3)));
		assertFalse(screen.selector.grid.isCellFree(5, 3, false));
		assertFalse(screen.selector.onEntityTouchDown((ShapeItem) launch.game().registry.creatureData.getCreature(13), cellX(5), cellY(3)));
		assertEquals(1, lane(3).defenders.size());

		// With the remove toggle on, a tap takes a defender off and frees its cell.
		launch.tap(909, 560);
		assertTrue(screen.getRemoveDefenderButton().toggled);
		launch.tap(cellX(0), cellY(0));
		launch.frames(2);
		assertEquals(0, lane(0).defenders.size());
		assertTrue(screen.selector.grid.isCellFree(0, 0, false));
		assertFalse(screen.getRemoveDefenderButton().toggled);
	}

	@Test
	public void wavesSpawnTheirAttackersInTimeOrderInTheirLanesOneWaveAfterTheOther() throws Exception {
		open(2, 1);
		// Slots are given out of order; the wave sends them by time. Wave 2 starts after wave 1's
		// 3 s and its 2 s delay.
		ObjectEntry sardine = attacker(1);
		waves(wave(3, 2, slot(sardine, 2, 3), slot(sardine, 1, 0)), wave(3, 0, slot(sardine, 1, 4)));
		begin();
		int[] lanes = { 0, 3, 4 };
		float[] times = { 1, 2, 6 };
		float elapsed = 0;
		for (int n = 0; n < 3; n++) {
			for (; elapsed < times[n] - 0.3f; elapsed += 0.016f) {
				launch.frames(1);
			}
			assertEquals(n, screen.selector.layers.size());
			for (; elapsed < times[n] + 0.3f; elapsed += 0.016f) {
				launch.frames(1);
			}
			assertEquals(n + 1, screen.selector.layers.size());
			ShieldedFish fish = (ShieldedFish) screen.selector.layers.get(n);
			assertEquals(lanes[n], fish.getSlot());
			assertEquals(1, lane(lanes[n]).attackers.size());
			assertEquals(n < 2 ? 0 : 1, fish.getLevel());
		}
	}

	@Test
	public void bulletsBreakTheShieldBeforeTheyTakeHealth() throws Exception {
		open(2, 1);
		// Shell Fish: life 100 behind a shell of 30; each pearl bullet does 10.
		ObjectEntry shellFish = attacker(11);
		assertEquals(1, shellFish.shields.size());
		waves(wave(60, 0, slot(shellFish, 0, 2)));
		begin();
		ShapeItem shooter = ((ShapeItem) launch.game().registry.creatureData.getCreature(13)).copy();
		shooter.attackSpeed = 0.5f;
		assertTrue(screen.selector.onEntityTouchDown(shooter, cellX(0), cellY(2)));
		launch.frames(2);
		ShieldedFish fish = (ShieldedFish) lane(2).attackers.get(0);
		assertEquals(130, fish.getSpec().life, 0.01);
		boolean shieldSeenBroken = false;
		for (int i = 0; i < 2000 && lane(2).attackers.contains(fish); i++) {
			launch.frames(1);
			boolean shield = false;
			for (Actor part : fish.parts) {
				shield |= "Shell".equals(part.name) && part.parent == fish;
			}
			// The shell takes the first 30 of damage; health goes only once it is broken.
			if (fish.getSpec().life > 100) {
				assertTrue(shield);
				assertEquals(0, fish.parts.get(1).color.a, 0);
			} else if (fish.getSpec().life < 90) {
				shieldSeenBroken |= !shield;
			}
		}
		assertTrue(shieldSeenBroken);
		assertFalse(lane(2).attackers.contains(fish));
		assertTrue(fish.getSpec().life <= 0);
	}

	@Test
	public void winningSavesProgressAndNextPlaysTheNextLevel() throws Exception {
		winAgainstOneWeakFish(2, 1);
		ResultScreen panel = endPanel();
		assertNotNull(panel);
		assertTrue(shows(panel, "winLogo"));
		assertFalse(DefenderScreen.isActive());
		assertEquals(2, launch.game().registry.session.prefs.getLevel(2));
		assertEquals(2, launch.game().registry.session.prefs.getMaxLevel(2));

		launch.frames(60);
		launch.tap(652, 210);
		launch.waitFor(GameScreen.class);
		assertEquals(2, launch.game().registry.session.getLevel());
		assertEquals(2, launch.game().registry.level.number);
	}

	@Test
	public void aWinOnEveryRateLevelAsksForARatingThatOpensTheRatePageOnce() throws Exception {
		winAgainstOneWeakFish(1, 3);
		launch.frames(300);
		Object rateRegion = launch.game().registry.assets.getAtlas().findRegion("rateBtn");
		Button2 rate = null;
		for (Actor actor : endPanel().children) {
			if (actor instanceof Button2 && ((Button2) actor).region == rateRegion) {
				rate = (Button2) actor;
			}
		}
		assertEquals(1, rate.color.a, 0.01f);
		launch.tap(endPanel().x + rate.x + rate.width / 2, endPanel().y + rate.y + rate.height / 2);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Constants.RATE_URL, opened.getDataString());
		assertFalse(launch.game().registry.session.prefs.isShowRateDialog());
	}

	@Test
	public void anAttackerPastTheLeftEdgeLosesTheLevel() throws Exception {
		open(2, 1);
		ObjectEntry fast = attacker(1).copy();
		fast.walkSpeed = 600;
		waves(wave(30, 0, slot(fast, 0, 1)));
		begin();
		framesUntilEnd(600);
		ResultScreen panel = endPanel();
		assertNotNull(panel);
		assertTrue(shows(panel, "loseLogo"));
		assertFalse(shows(panel, "nextLevelBtn"));
		assertTrue(((GameScreen) launch.scene()).isHidden());
		assertEquals(1, launch.game().registry.session.prefs.getLevel(2));
	}

	// --- Actors, the board and the HUD on a level's screen

	/** The width a draw of the actor covers: its region's width times the scale it is drawn at. */
	private static float drawnWidth(Actor actor) {
		final float[] drawn = { -1 };
		actor.draw(new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				drawn[0] = width;
			}

			@Override
			public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
					float scaleX, float scaleY, float rotation) {
				drawn[0] = width * scaleX;
			}
		}, 1);
		return drawn[0];
	}

	private static ArrayList<AtlasRegion> frames(AtlasRegion region, int count) {
		ArrayList<AtlasRegion> frames = new ArrayList<AtlasRegion>();
		for (int n = 0; n < count; n++) {
			frames.add(region);
		}
		return frames;
	}

	private static AttributesImpl attributes(String... pairs) {
		AttributesImpl attributes = new AttributesImpl();
		for (int n = 0; n < pairs.length; n += 2) {
			attributes.addAttribute("", pairs[n], pairs[n], "CDATA", pairs[n + 1]);
		}
		return attributes;
	}

	/** Draws and steps the actor one frame at a time (0.05 s each, over the 0.04 s of a frame). */
	private static void animate(Actor actor, int steps) {
		for (int n = 0; n < steps; n++) {
			actor.draw(new SpriteBatch(), 1);
			actor.update(0.05f);
		}
	}

	@Test
	public void actorsScaledToZeroDrawNothingAndAnimationClipsFireAtTheirFrames() throws Exception {
		open(1, 3);
		begin();
		AtlasRegion region = launch.game().registry.assets.getAtlas().findRegion("hpBar");
		// Scaled to zero, as at the start of a grow-in, an actor draws nothing.
		CharacterActor fish = new CharacterActor("fish", frames(region, 4));
		AnimationParser effect = new AnimationParser("effect", frames(region, 4));
		for (Actor actor : new Actor[] { fish, effect, new ToggleItem("toggle", region, region) }) {
			actor.scaleX = actor.scaleY = 0;
			assertEquals(0, drawnWidth(actor), 0);
		}
		BubbleActor bubble = (BubbleActor) screen.getBubbles().get(0);
		bubble.reset();
		assertEquals(0, drawnWidth(bubble), 0);

		// A loop frame (1) other than the start frame (0) leaves the start clip at frame 0.
		final List<String> fired = new ArrayList<String>();
		fish.readAnimation(attributes("name", "special", "start", "0", "end", "3", "loop", "1"));
		fish.getSpecialStartClip().listener = (actor, clip) -> fired.add(clip.name);
		effect.parseNode(attributes("name", "show", "start", "0", "end", "3", "loop", "1"));
		effect.getShowStartClip().listener = (actor, clip) -> fired.add(clip.name);
		fish.setFrame(0);
		effect.setFrame(0);
		animate(fish, 2);
		animate(effect, 2);
		assertEquals(List.of("specialstart", "showstart"), fired);

		// Drawn on a clip's frame, then sent to a frame without one, the actor steps on from there.
		fish.setFrame(0);
		effect.setFrame(0);
		fish.draw(new SpriteBatch(), 1);
		effect.draw(new SpriteBatch(), 1);
		fish.setFrame(2);
		effect.setFrame(2);
		fish.update(0.05f);
		effect.update(0.05f);
	}

	@Test
	public void theBoardEndsAtItsEdgesALockedBubbleLetsGoAndTheHudShowsItsNewestState() throws Exception {
		open(1, 3);
		begin();
		// Up to a cell above the top lane or left of the first column is off the board.
		GridView grid = screen.selector.grid;
		assertEquals(-1, grid.getCellAt(cellX(0), cellY(0) + 100).y, 0);
		assertEquals(-1, grid.getCellAt(cellX(0) - 80, cellY(0)).x, 0);

		// With no pearls the bubbles lock; one pressed by a second finger lets go when it lifts.
		launch.game().registry.session.getPlayer().pearls = 0;
		launch.frames(2);
		BubbleActor bubble = (BubbleActor) screen.getBubbles().get(0);
		assertTrue(bubble.isSelected());
		assertTrue(bubble.touchDown(bubble.width / 2, bubble.height / 2, 1));
		assertTrue(bubble.touchUp(bubble.width / 2, bubble.height / 2, 1));

		// A price tag dims and brightens the image it shows, here the locked one.
		AtlasRegion region = launch.game().registry.assets.getAtlas().findRegion("priceBg");
		ImageActor locked = new ImageActor("", region);
		TriStateButton tag = new TriStateButton(screen);
		tag.setStateImages(new ImageActor("", region), new ImageActor("", region), locked);
		tag.setThirdActive();
		tag.dimActive();
		assertEquals(0.1f, locked.color.r, 0.001f);
		tag.brightenActive();
		assertEquals(1, locked.color.r, 0);

		// A notice given new text shows the arrow made for it, in place of the old one.
		NoticeBubble notice = new NoticeBubble(screen);
		ImageActor oldArrow = notice.arrow;
		notice.y = 300;
		notice.setText("5");
		assertTrue(notice.children.contains(notice.arrow));
		assertFalse(notice.children.contains(oldArrow));

		// A second message 3 s after the first is still shown when the first one's 5 s check is due.
		DialogPanel panel = new DialogPanel(screen);
		panel.show("first", new ImageActor("", region), 2, null);
		launch.frames(190);
		panel.show("second", new ImageActor("", region), 2, null);
		launch.frames(220);
		assertEquals(0, screen.levelsLabel.color.a, 0);
	}
}
