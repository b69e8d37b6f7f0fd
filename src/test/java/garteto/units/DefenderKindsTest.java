package garteto.units;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.helpers.AttributesImpl;

import com.badlogic.gdx.math.Vector2;
import com.taldetor.android.fishguard.activity.Launch;

import garteto.actor.AnimationParser;
import garteto.model.BaseItem;
import garteto.model.GroupData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.model.PathData;
import garteto.scenes.GameScreen;
import garteto.screens.ActorScreen;
import garteto.screens.DefenderScreen;
import garteto.towers.Tower;
import garteto.units2.ShieldedFish;

/**
 * Each defender kind's own rule, played in a running level (pack 2, level 1, its own waves held
 * back): the kind is placed as a bubble drop places it, attackers (kind 1: life 100, 16 px/s) come
 * in as a wave spawns them, and frames of 16 ms run. Cells are 100 px; the defender data is
 * assets/creatures.xml.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class DefenderKindsTest {

	private Launch launch;
	private DefenderScreen screen;
	private ActorScreen board;

	@Before
	public void level() throws Exception {
		launch = new Launch();
		launch.openLevel(2, 1);
		launch.frames(60);
		// the intro overlay of the level's new creature
		launch.tap(500, 300);
		launch.frames(30);
		screen = ((GameScreen) launch.scene()).getStage();
		board = screen.selector;
		for (Object group : board.level.waves) {
			for (Object slot : ((GroupData) group).slots) {
				((ObjectSlot) slot).time = 100000f;
			}
		}
		assertTrue(DefenderScreen.isActive());
	}

	private BaseItem creature(int kind) {
		return screen.context.context.registry.creatureData.getCreature(kind);
	}

	private BaseUnit place(int kind, int column, int lane) {
		return (BaseUnit) placed(kind, column, lane);
	}

	private Object placed(int kind, int column, int lane) {
		Vector2 cell = board.grid.getCellPosition(column, lane);
		int before = board.layers.size();
		assertTrue(board.onEntityTouchDown(creature(kind), cell.x + 50, cell.y + 50));
		return board.layers.get(before);
	}

	private ShieldedFish attacker(int column, int lane) {
		ObjectSlot slot = new ObjectSlot();
		slot.entry = (ObjectEntry) creature(1);
		slot.lane = lane;
		ShieldedFish fish = board.createActor(slot, screen);
		fish.setLevel(0);
		board.drawActor(fish, new Vector2(column, lane), true);
		return fish;
	}

	private float life(ShieldedFish fish) {
		return fish.getSpec().life;
	}

	/** Runs frames until the attacker's life drops below the given value (at most max frames). */
	private void untilLifeBelow(ShieldedFish fish, float value, int max) {
		for (int n = 0; n < max && life(fish) >= value; n++) launch.frames(1);
		assertTrue("life still " + life(fish), life(fish) < value);
	}

	private boolean inLane(Object creature, int lane) {
		PathData path = board.paths.get(lane);
		return path.attackers.contains(creature) || path.defenders.contains(creature);
	}

	@Test
	public void freezeStopsTheTargetForItsTime() throws Exception {
		BaseUnit strike = place(18, 0, 0);
		ShieldedFish fish = attacker(3, 0);
		for (int n = 0; n < 500 && !fish.isDying(); n++) launch.frames(1);
		assertTrue(fish.isDying());
		// no second shot: the freeze that runs is the first one (freeze_duration 3)
		board.removeUnit(strike);
		float x = fish.x;
		launch.frames(150);
		assertEquals(x, fish.x, 0f);
		assertTrue(fish.isDying());
		launch.frames(45);
		assertFalse(fish.isDying());
		launch.frames(30);
		assertTrue(fish.x < x);
	}

	/** An effect animation of the named atlas: its looping show clip and, if asked, its hide clip. */
	private AnimationParser effect(String name, boolean hide) {
		AnimationParser effect = new AnimationParser(name, (java.util.List) screen.context.context.registry.assets.getEffectPack(name).getRegions());
		effect.parseNode(clip("show", "0", "1", "0"));
		if (hide) effect.parseNode(clip("hide", "2", "3", null));
		return effect;
	}

	private static AttributesImpl clip(String name, String start, String end, String loop) {
		AttributesImpl attrs = new AttributesImpl();
		attrs.addAttribute("", "name", "name", "CDATA", name);
		attrs.addAttribute("", "start", "start", "CDATA", start);
		attrs.addAttribute("", "end", "end", "CDATA", end);
		if (loop != null) attrs.addAttribute("", "loop", "loop", "CDATA", loop);
		return attrs;
	}

	@Test
	public void anotherEffectReplacesThePlayingOne() throws Exception {
		ShieldedFish fish = attacker(3, 3);
		// without a hide clip the new effect comes at once
		fish.playAnimationDefault(effect("freez", false), "none");
		AnimationParser burn = effect("burn", false);
		fish.playAnimationDefault(burn, "none");
		assertTrue(fish.getEffect() == burn && board.children.contains(burn));
		// with one the playing effect hides first, then the new one comes
		fish.playAnimationDefault(effect("freez", true), "none");
		launch.frames(30);
		AnimationParser freeze = fish.getEffect();
		AnimationParser heal = effect("heal", true);
		fish.playAnimationDefault(heal, "none");
		launch.frames(30);
		assertTrue(fish.getEffect() == heal && board.children.contains(heal));
		assertFalse(board.children.contains(freeze));
	}

	@Test
	public void aSecondEffectTakesItsOwnFrames() throws Exception {
		BaseUnit unit = place(13, 1, 1);
		unit.setEffect("bolt");
		assertEquals(60, unit.effectAnimation.width, 0f);
		unit.setEffect("venom");
		assertEquals(20, unit.effectAnimation.width, 0f);
	}

	@Test
	public void healCapsAtMaxLife() throws Exception {
		place(16, 1, 1);
		BaseUnit scratched = place(13, 2, 1);
		BaseUnit wounded = place(13, 1, 2);
		BaseUnit far = place(13, 5, 1);
		scratched.getUnit().life = 95;
		wounded.getUnit().life = 50;
		far.getUnit().life = 50;
		// heal_interval 3, heal_amount 15, range 150 px around the tower
		launch.frames(200);
		assertEquals(100, scratched.getUnit().life, 0f);
		assertEquals(65, wounded.getUnit().life, 0f);
		assertEquals(50, far.getUnit().life, 0f);
		assertTrue(wounded.getEffect() != null);
	}

	@Test
	public void aHealTowerTakenOffHealsNoMore() throws Exception {
		BaseUnit healer = place(16, 1, 1);
		BaseUnit wounded = place(13, 1, 2);
		wounded.getUnit().life = 50;
		board.removeUnit(healer);
		launch.frames(400);
		assertEquals(50, wounded.getUnit().life, 0f);
	}

	@Test
	public void fireBurnsOverTime() throws Exception {
		place(32, 0, 3);
		ShieldedFish fish = attacker(3, 3);
		untilLifeBelow(fish, 100, 400);
		float hit = life(fish);
		// fire_dps 5 for fire_duration 3, before the next shot comes
		launch.frames(60);
		float burned = hit - life(fish);
		assertTrue(fish.getEffect() != null);
		assertTrue("burned " + burned, burned > 4f && burned < 5.5f);
	}

	@Test
	public void eaterBitesThenItsSecondPowerSwallows() throws Exception {
		place(8, 1, 2);
		ShieldedFish fish = attacker(3, 2);
		untilLifeBelow(fish, 100, 200);
		// the bite is its bullet's attack_power: 100 - 20; the bitten attacker is held
		assertEquals(80, life(fish), 0f);
		float x = fish.x;
		launch.frames(30);
		assertEquals(x, fish.x, 0f);
		// at 25 life one second_power (30) kills: the next eat swallows it
		fish.getSpec().life = 25;
		for (int n = 0; n < 300 && inLane(fish, 2); n++) launch.frames(1);
		assertFalse(inLane(fish, 2));
		assertEquals(-5, life(fish), 0f);
		assertEquals(0f, fish.color.a, 0f);
	}

	@Test
	public void crabPinchesThenRests() throws Exception {
		place(4, 2, 4);
		ShieldedFish fish = attacker(3, 4);
		untilLifeBelow(fish, 100, 120);
		float start = life(fish);
		// attack_time 1.5: the first pinch of 20 per second
		launch.frames(60);
		float pinched = start - life(fish);
		assertTrue("pinched " + pinched, pinched > 17f && pinched < 21f);
		// block_time 3: a rest without damage
		launch.frames(40);
		float rest = life(fish);
		launch.frames(120);
		assertEquals(rest, life(fish), 0f);
	}

	@Test
	public void leechDrainsTheAttackerThatBitesIt() throws Exception {
		BaseUnit leech = place(19, 2, 0);
		ShieldedFish fish = attacker(3, 0);
		launch.frames(10);
		assertFalse(inLane(fish, 0));
		assertFalse(inLane(leech, 0));
		assertTrue(board.grid.isCellFree(2, 0, false));
	}

	@Test
	public void blowfishDamagesTheAttackersAroundItWhenItDies() throws Exception {
		BaseUnit blowfish = place(6, 2, 1);
		blowfish.getUnit().life = 5;
		ShieldedFish eater = attacker(3, 1);
		ShieldedFish beside = attacker(3, 2);
		ShieldedFish away = attacker(7, 1);
		launch.frames(30);
		assertFalse(inLane(blowfish, 1));
		// the burst comes half way through the 2.2 s inflate, on the game loop: no frame, no burst
		Thread.sleep(1500);
		assertEquals(100, life(eater), 0f);
		launch.frames(60);
		assertEquals(80, life(eater), 0f);
		assertEquals(80, life(beside), 0f);
		assertEquals(100, life(away), 0f);
		launch.frames(150);
		assertFalse(board.children.contains(blowfish));
	}

	@Test
	public void jumperLeapsOneCellBackFromAnAttackerInRange() throws Exception {
		BaseUnit jumper = place(10, 4, 2);
		float x = jumper.x;
		attacker(5, 2);
		launch.frames(90);
		assertEquals(x - 100, jumper.x, 15f);
		assertEquals(3, jumper.getColumn());
		assertTrue(board.grid.isCellFree(4, 2, false));
		assertFalse(board.grid.isCellFree(3, 2, false));
	}

	@Test
	public void starHitsAnAttackerInAnotherLane() throws Exception {
		place(34, 0, 0);
		ShieldedFish fish = attacker(6, 3);
		boolean trail = false;
		for (int n = 0; n < 300 && life(fish) >= 100; n++) {
			launch.frames(1);
			for (Object actor : screen.getRoot().children) {
				trail |= actor instanceof garteto.actor.Particle;
			}
		}
		// bullet 6: attack_power 25
		assertEquals(75, life(fish), 0f);
		assertTrue(trail);
	}

	@Test
	public void blockerHoldsTheAttackerItHits() throws Exception {
		place(17, 0, 4);
		ShieldedFish fish = attacker(3, 4);
		untilLifeBelow(fish, 100, 500);
		float x = fish.x;
		// attacker_block_duration 2
		launch.frames(110);
		assertEquals(x, fish.x, 0f);
		launch.frames(30);
		assertTrue(fish.x < x);
	}

	@Test
	public void oysterOpensAfterItsProduceTimeAndATapClaimsItsPearls() throws Exception {
		Tower oyster = (Tower) placed(3, 4, 0);
		// pearl_produce_speed 10, pearl_produce_amount 25
		launch.frames(600);
		assertFalse(oyster.isOpen());
		launch.frames(30);
		assertTrue(oyster.isOpen());
		int pearls = screen.context.context.registry.session.getPlayer().pearls;
		launch.tap(oyster.x + 50, oyster.y + 50);
		assertEquals(pearls + 25, screen.context.context.registry.session.getPlayer().pearls);
		assertFalse(oyster.isOpen());
	}
}
