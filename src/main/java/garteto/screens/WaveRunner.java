package garteto.screens;

import com.badlogic.gdx.math.Vector2;
import java.util.Collections;

import garteto.model.GroupData;
import garteto.model.ObjectSlot;
import garteto.util.Disposable;
import garteto.util.TimerListener;

/**
 * Sends a level's waves one after another. A one-second tick (WaveTimerListener) counts the
 * seconds of the current wave and spawns each slot, in time order, once its time has come. When
 * the wave's duration is over, the next wave follows after the wave's next_wave_delay
 * (WaveCompleteListener); after the last wave the runner is done.
 */
public class WaveRunner {

	final BaseEditorScreen screen;
	final ActorScreen board;
	/** Seconds counted in the current wave. */
	float elapsed = 0f;
	/** Index of the last slot spawned in the current wave, -1 before the first. */
	int slotIndex = -1;
	/** Index of the current wave in the level. */
	int waveNumber = 0;
	/** The current wave. */
	GroupData wave;
	/** Waits a wave's next_wave_delay before the next wave. */
	Disposable timer;
	TimerListener completeCallback;
	private Disposable tick;
	private boolean done = false;

	public WaveRunner(ActorScreen board, BaseEditorScreen screen) {
		this.board = board;
		this.screen = screen;
		this.completeCallback = new WaveCompleteListener(this);
		this.timer = new Disposable(1f, false, false, completeCallback, screen.context.context);
		this.tick = new Disposable(1f, true, false, new WaveTimerListener(this), screen.context.context);
		screen.addListener(timer);
		screen.addListener(tick);
	}

	/** Starts the first wave; a level without waves is done at once. */
	public void start() {
		waveNumber = 0;
		if (board.level.waves.size() == 0) {
			setDone(true);
			return;
		}
		beginWave();
	}

	private void beginWave() {
		wave = (GroupData) board.level.waves.get(waveNumber);
		Collections.sort(wave.slots, new ByPositionComparator(this));
		elapsed = 0f;
		slotIndex = -1;
		tick.reset();
		tick.start();
		// A slot at time 0 comes out straight away.
		spawnDue();
	}

	/** Spawns every slot of the current wave whose time has come. */
	void spawnDue() {
		while (slotIndex < wave.slots.size() - 1
				&& ((ObjectSlot) wave.slots.get(slotIndex + 1)).time <= elapsed) {
			slotIndex += 1;
			onSpawnIndex(this, slotIndex);
		}
	}

	/** Puts the slot at index of the current wave into its lane, at the field's right edge. */
	static void onSpawnIndex(WaveRunner runner, int index) {
		ObjectSlot slot = (ObjectSlot) runner.wave.slots.get(index);
		garteto.units2.ShieldedFish fish = runner.board.createActor(slot, runner.screen);
		fish.setLevel(runner.waveNumber);
		runner.board.drawActor(fish, new Vector2(runner.board.grid.columnCount, slot.lane), true);
	}

	/** The current wave is over: the next one starts, or after the last the runner ends. */
	public void finish() {
		tick.stop();
		waveNumber += 1;
		if (waveNumber < board.level.waves.size()) {
			beginWave();
		} else {
			screen.addListener(new Disposable(0.5f, false, new AnimationDoneListener(this), screen.context.context));
		}
	}

	public void setDone(boolean value) {
		done = value;
	}

	/** True once every wave has been sent. */
	public boolean isDone() {
		return done;
	}

	public void stop() {
		tick.stop();
		timer.stop();
	}
}
