package garteto.units2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.math.i;
import com.taldetor.android.fishguard.activity.Launch;

import garteto.creature.CreatureLayer;
import garteto.game.LoadingActivity;
import garteto.loader.LevelLoader;
import garteto.model.FrameData;
import garteto.model.GroupData;
import garteto.model.LevelData;
import garteto.model.ObjectEntry;
import garteto.model.ObjectSlot;
import garteto.scenes.GameScreen;
import garteto.scenes.SceneListener;
import garteto.screens.ActorScreen;
import garteto.screens.DefenderScreen;
import garteto.units.BaseUnit;

/**
 * The attacker kinds' own rules, played on the board of a running level (an empty level of one
 * long wave; the test puts its attackers and defenders on the board as the waves and the player
 * do). Values from creatures.xml: defender 13 and oyster 3 have life 100, bullet 1 hits for 10.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class ScratchTry {

	private Launch h;
	private LevelLoader registry;
	private DefenderScreen screen;
	private ActorScreen board;

	@Before
	public void setUp() throws Exception {
		h = new Launch();
		h.start();
		registry = h.game().registry;
		if (!registry.allLoaded) {
			registry.loadAll();
		}
		LevelData level = new LevelData();
		GroupData wave = new GroupData();
		wave.duration = 1000;
		level.groups.add(wave);
		level.waveCount = 1;
		level.columns = registry.session.getLevel();
		registry.level = level;
		registry.saveLevel();
		// The loading scene opens the level instead of the title menu (SceneCallback(1)).
		Constructor<?> toLevel = Class.forName("garteto.game.SceneCallback").getDeclaredConstructor(LoadingActivity.class, int.class);
		toLevel.setAccessible(true);
		h.scene().listener = (SceneListener) toLevel.newInstance(h.game(), 1);
		for (int n = 0; n < 1500 && !(h.scene() instanceof GameScreen); n++) {
			h.frames(1);
		}
		screen = ((GameScreen) h.scene()).getStage();
		board = screen.selector;
		h.frames(30);
		Field active = DefenderScreen.class.getDeclaredField("gameActive");
		active.setAccessible(true);
		active.setBoolean(null, true);
	}

	private ShieldedFish attacker(int kind, int column, int lane) {
		ObjectSlot slot = new ObjectSlot();
		slot.entry = (ObjectEntry) registry.levels.getCreature(kind);
		slot.offsetY = lane;
		ShieldedFish fish = board.createActor(slot, screen);
		fish.setLevel(0);
		board.drawActor(fish, new i(column, lane), true);
		return fish;
	}

	/** Kind 13 (a shooter, a BaseUnit) or 3 (an oyster, a producer). */
	private CreatureLayer place(int kind, int column, int lane) {
		i cell = board.grid.getCellPosition(column, lane);
		assertTrue(board.onEntityTouchDown(registry.levels.getCreature(kind), cell.a + 50, cell.b + 50));
		return (CreatureLayer) board.layers.get(board.layers.size() - 1);
	}

	private BaseUnit defender(int column, int lane) {
		return (BaseUnit) place(13, column, lane);
	}

	private void seconds(float s) {
		h.frames((int) (s / 0.016f));
	}

	private static FrameData hit(float power) {
		FrameData bullet = new FrameData();
		bullet.endTime = power;
		bullet.repeat = 1;
		return bullet;
	}

	private int laneOf(ShieldedFish fish) {
		for (int lane = 0; lane < board.paths.size(); lane++) {
			if (board.paths.get(lane).xPoints.contains(fish)) {
				return lane;
			}
		}
		return -1;
	}


	private void log(String m) { System.out.println("TRY " + m); }

	@Test
	public void ninja() {
		BaseUnit unit = defender(2, 0);
		ShieldedFish fish = attacker(7, 4, 0);
		float last = fish.x;
		for (int n = 0; n < 120; n++) {
			h.frames(10);
			if (Math.abs(fish.x - last) > 20) log("ninja jumped from " + last + " to " + fish.x + " at frame " + n);
			last = fish.x;
			if (fish.isEating()) { log("ninja eating at " + fish.x + " unit at " + unit.x + " unit life " + unit.getLayerData().scale); break; }
		}
	}

	@Test
	public void healer() {
		ShieldedFish sick = attacker(1, 6, 1);
		sick.getSpec().frame = 0;
		sick.takeDamage(hit(50), true);
		ShieldedFish healer = attacker(35, 6, 2);
		healer.getSpec().frame = 0;
		ShieldedFish shelled = attacker(11, 6, 3);
		shelled.getSpec().frame = 0;
		shelled.takeDamage(hit(20), true);
		log("sick before " + sick.getSpec().scale + " shelled " + shelled.getSpec().scale);
		seconds(3);
		log("sick after 3s " + sick.getSpec().scale + " shelled " + shelled.getSpec().scale + " anim " + sick.getCurrentAnimation());
		seconds(3);
		log("sick after 6s " + sick.getSpec().scale);
	}

	@Test
	public void explode() {
		BaseUnit unit = defender(3, 2);
		ShieldedFish fish = attacker(24, 5, 2);
		for (int n = 0; n < 200 && board.layers.contains(unit); n++) h.frames(10);
		log("explode: unit life " + unit.getLayerData().scale + " on board " + board.layers.contains(unit) + " fish on lane " + laneOf(fish) + " fish life " + fish.getSpec().scale);
	}

	@Test
	public void swordfish() {
		BaseUnit unit = defender(1, 3);
		SpecialAttackUnit fish = (SpecialAttackUnit) attacker(20, 4, 3);
		int max = 0;
		for (int n = 0; n < 300 && !fish.isEating(); n++) { h.frames(2); max = Math.max(max, fish.getSpec().frame); if (n % 30 == 0) log("sword x " + fish.x + " frame " + fish.getSpec().frame + " attacking " + fish.isAttacking() + " hit " + fish.hitClip + " waiting " + fish.waiting); }
		log("sword max speed " + max + " eating " + fish.isEating() + " speed now " + fish.getSpec().frame);
	}

	@Test
	public void submarines() {
		for (int kind : new int[] {21, 26}) {
			ShieldedFish sub = attacker(kind, 6, kind == 21 ? 0 : 4);
			sub.takeDamage(hit(1000), true);
			seconds(1);
			for (int lane = 0; lane < 5; lane++) for (Object o : board.paths.get(lane).xPoints) log("kind " + kind + " lane " + lane + " fish kind " + ((ShieldedFish) o).getSpec().kind + " life " + ((ShieldedFish) o).getSpec().scale + " class " + o.getClass().getSimpleName());
		}
	}

	@Test
	public void bomb() {
		BaseUnit unit = defender(2, 1);
		ShieldedFish sub = attacker(36, 7, 3);
		sub.getSpec().frame = 0;
		for (int n = 0; n < 8; n++) { seconds(1); log("bomb t=" + n + " unit life " + unit.getLayerData().scale); }
	}

	@Test
	public void shields() {
		ShieldedFish fish = attacker(12, 6, 1);
		log("knight life " + fish.getSpec().scale + " shields " + fish.segments.size());
		fish.takeDamage(hit(30), false);
		log("after 30: life " + fish.getSpec().scale + " shields " + (fish.segments == null ? 0 : fish.segments.size()));
		fish.takeDamage(hit(60), false);
		log("after 90: life " + fish.getSpec().scale + " shields " + (fish.segments == null ? 0 : fish.segments.size()));
	}
}
