package garteto.units2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.Vector2;
import com.taldetor.android.fishguard.activity.Launch;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.loader.LevelLoader;
import garteto.model.FrameData;
import garteto.model.GroupData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.scenes.GameScreen;
import garteto.screens.ActorScreen;
import garteto.screens.DefenderScreen;
import garteto.units.BaseUnit;

/**
 * The attacker kinds' own rules, played on the board of a running level (pack 2, level 1, its own
 * waves held back; the test puts its attackers and defenders on the board as a wave and a bubble
 * drop do). Values from creatures.xml: defender 13 and oyster 3 have life 100, bullet 1 hits for 10.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class AttackerKindsTest {

	private Launch launch;
	private LevelLoader registry;
	private DefenderScreen screen;
	private ActorScreen board;

	@Before
	public void setUp() throws Exception {
		launch = new Launch();
		launch.openLevel(2, 1);
		registry = launch.game().registry;
		launch.frames(60);
		// the intro overlay of the level's new creature
		launch.tap(500, 300);
		launch.frames(30);
		screen = ((GameScreen) launch.scene()).getStage();
		board = screen.selector;
		// the level's own waves are held back
		for (Object wave : board.level.waves) {
			for (Object slot : ((GroupData) wave).slots) {
				((ObjectSlot) slot).time = 100000f;
			}
		}
		assertTrue(DefenderScreen.isActive());
	}

	private ShieldedFish attacker(int kind, int column, int lane) {
		ObjectSlot slot = new ObjectSlot();
		slot.entry = (ObjectEntry) registry.creatureData.getCreature(kind);
		slot.lane = lane;
		ShieldedFish fish = board.createActor(slot, screen);
		fish.setLevel(0);
		board.drawActor(fish, new Vector2(column, lane), true);
		return fish;
	}

	/** Kind 13 (a shooter, a BaseUnit) or 3 (an oyster, a producer). */
	private CreatureLayer place(int kind, int column, int lane) {
		Vector2 cell = board.grid.getCellPosition(column, lane);
		assertTrue(board.onEntityTouchDown(registry.creatureData.getCreature(kind), cell.x + 50, cell.y + 50));
		return (CreatureLayer) board.layers.get(board.layers.size() - 1);
	}

	private BaseUnit defender(int column, int lane) {
		return (BaseUnit) place(13, column, lane);
	}

	private void seconds(float s) {
		launch.frames((int) (s / 0.016f));
	}

	private static FrameData hit(float power) {
		FrameData bullet = new FrameData();
		bullet.attackPower = power;
		bullet.textureId = 1;
		return bullet;
	}

	private int laneOf(ShieldedFish fish) {
		for (int lane = 0; lane < board.paths.size(); lane++) {
			if (board.paths.get(lane).attackers.contains(fish)) {
				return lane;
			}
		}
		return -1;
	}

	@Test
	public void teleportFishJumpsAfterLosingAThirdAtMostTeleportMaxCountTimes() {
		ShieldedFish fish = attacker(2, 6, 2);
		fish.getSpec().walkSpeed = 0;
		float column = fish.x;
		// 25% of its 120 lost: it stays.
		fish.takeDamage(hit(30), true);
		seconds(1);
		assertEquals(2, laneOf(fish));
		// 33% lost: it vanishes and comes back one column back in another lane.
		fish.takeDamage(hit(10), true);
		assertEquals(-1, laneOf(fish));
		seconds(3);
		int lane = laneOf(fish);
		assertTrue(lane >= 0 && lane != 2);
		assertTrue(fish.x < column);
		fish.takeDamage(hit(10), true);
		seconds(3);
		assertTrue(laneOf(fish) >= 0 && laneOf(fish) != lane);
		// teleport_max_count is 2: the third share lost keeps it where it is.
		lane = laneOf(fish);
		fish.takeDamage(hit(10), true);
		assertEquals(lane, laneOf(fish));
	}

	@Test
	public void childSpawnerReleasesThreeChildrenInThreeLanesWhenItDies() {
		ShieldedFish mother = attacker(15, 5, 2);
		mother.takeDamage(hit(150), true);
		seconds(3);
		List<ShieldedFish> children = new ArrayList<ShieldedFish>();
		HashSet<Integer> lanes = new HashSet<Integer>();
		for (int lane = 0; lane < board.paths.size(); lane++) {
			for (Object o : board.paths.get(lane).attackers) {
				children.add((ShieldedFish) o);
				lanes.add(lane);
			}
		}
		assertFalse(children.contains(mother));
		assertEquals(3, children.size());
		assertEquals(3, lanes.size());
		for (ShieldedFish child : children) {
			assertEquals(40f, child.getSpec().life, 0.5f);
			assertEquals(24, child.getSpec().walkSpeed);
			assertEquals(10, child.getSpec().dps);
		}
	}

	@Test
	public void isopodInItsStanceTurnsBulletsBackAtTheDefender() {
		CreatureLayer oyster = place(3, 1, 1);
		IsopodUnit isopod = (IsopodUnit) attacker(27, 6, 1);
		isopod.getSpec().walkSpeed = 0;
		// Out of its stance a bullet hurts it.
		isopod.takeDamage(hit(10), true);
		assertEquals(190f, isopod.getSpec().life, 0.01f);
		// special_start_seconds is 4.
		seconds(4.5f);
		assertTrue(isopod.isSpecialActive());
		isopod.takeDamage(registry.creatureData.getBullet(1), true);
		assertEquals(190f, isopod.getSpec().life, 0.01f);
		seconds(2);
		assertEquals(90f, oyster.getLayerData().life, 0.01f);
	}

	@Test
	public void shockBlocksTheDefenderForStopShockTime() {
		BaseUnit unit = defender(2, 0);
		ShieldedFish eel = attacker(14, 4, 0);
		eel.getSpec().walkSpeed = 0;
		launch.frames(2);
		assertTrue(unit.isBlocked());
		// stop_shock_time is 2 s.
		seconds(1.5f);
		assertTrue(unit.isBlocked());
		seconds(1);
		assertFalse(unit.isBlocked());
	}

	@Test
	public void venomHurtsTheDefenderVenomPowerPerSecondForStopVenomTime() {
		BaseUnit unit = defender(2, 3);
		ShieldedFish lionfish = attacker(22, 4, 3);
		lionfish.getSpec().walkSpeed = 0;
		seconds(1);
		assertEquals(100f, unit.getLayerData().life, 0.01f);
		// The venom flies 1.5 s, then takes 15 a second for 3 s, and then stops.
		seconds(4.5f);
		assertEquals(55f, unit.getLayerData().life, 1f);
	}

	@Test
	public void torpedoTargetsOnlyBetweenMinAndMaxDistance() {
		BaseUnit unit = defender(1, 4);
		TorpedoSubmarine sub = (TorpedoSubmarine) attacker(25, 7, 4);
		sub.getSpec().walkSpeed = 0;
		// attack_distance is 4 cells, attack_min_distance 1.
		assertNull(sub.findTarget());
		sub.x = unit.x + 350;
		assertEquals(unit, sub.findTarget());
		sub.x = unit.x + 50;
		assertNull(sub.findTarget());
		sub.x = unit.x + 350;
		seconds(6);
		assertEquals(60f, unit.getLayerData().life, 0.01f);
	}

	@Test
	public void aTorpedoLandsOnItsTargetThoughTheNextIsLaunchedAtAnother() {
		CreatureLayer far = place(5, 1, 4);
		TorpedoSubmarine sub = (TorpedoSubmarine) attacker(25, 7, 4);
		sub.getSpec().walkSpeed = 0;
		// From 4 cells the first torpedo flies 4.4 s; after attack_seconds 4 the next leaves, at
		// the nearer rock. attack_count 3 lets three go, 40 off a rock's 500 each.
		sub.x = far.x + 400;
		seconds(1);
		AnimationParser first = sub.effectAnimation;
		CreatureLayer near = place(5, 3, 4);
		seconds(3.8f);
		assertEquals(460f, far.getLayerData().life, 0.01f);
		assertTrue(board.children.contains(first));
		assertTrue(board.children.contains(sub.effectAnimation));
		seconds(13);
		assertEquals(460f, far.getLayerData().life, 0.01f);
		assertEquals(420f, near.getLayerData().life, 0.01f);
	}

	@Test
	public void aBombLandsOnItsTargetThoughTheNextIsDroppedWhileItFlies() {
		CreatureLayer far = place(5, 0, 3);
		BombSubmarine sub = (BombSubmarine) attacker(36, 8, 0);
		sub.getSpec().walkSpeed = 0;
		// The first bomb goes at the only target, 600 px away: 3.9 s of flight. The next,
		// dropped while it flies, goes at a rock 300 px away. Each takes 50.
		sub.x = far.x + 600;
		seconds(1);
		CreatureLayer near = place(5, 3, 1);
		sub.dropBomb(near);
		seconds(3.5f);
		assertEquals(450f, far.getLayerData().life, 0.01f);
		assertEquals(450f, near.getLayerData().life, 0.01f);
	}

	@Test
	public void attackersAimOnlyAtCreaturesOnTheirLeft() {
		// The first creature of each lane stands to the right of the attacker.
		IsopodUnit isopod = (IsopodUnit) attacker(27, 6, 1);
		defender(8, 1);
		assertNull(isopod.findTarget());
		CreatureLayer oyster = place(3, 2, 1);
		assertEquals(oyster, isopod.findTarget());
		VenomUnit lionfish = (VenomUnit) attacker(22, 4, 3);
		defender(6, 3);
		BaseUnit poisoned = defender(3, 3);
		assertEquals(poisoned, lionfish.findVenomTarget());
		TorpedoSubmarine sub = (TorpedoSubmarine) attacker(25, 7, 4);
		defender(8, 4);
		BaseUnit torpedoed = defender(4, 4);
		assertEquals(torpedoed, sub.findTarget());
	}

	@Test
	public void aBombSubmarineThatStartsEatingBetweenCyclesBombsAgain() {
		CreatureLayer rock = place(5, 2, 0);
		BombSubmarine sub = (BombSubmarine) attacker(36, 8, 0);
		sub.beginEating(rock);
		// attack_seconds is 5.
		seconds(5.5f);
		assertEquals(rock, sub.bombTarget);
	}
}
