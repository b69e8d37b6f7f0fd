package garteto.screens;

import java.util.Vector;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import garteto.editor.EditorSettings;
import garteto.grid.GridView;
import garteto.hud.ActionPanel;
import garteto.model.BaseItem;
import garteto.model.GroupData;
import garteto.model.ObjectSlot;
import garteto.model.PathData;
import garteto.units.BaseUnit;
import garteto.units2.ShieldedFish;
import garteto.util.Constants;
import garteto.widgets.Button2;

/**
 * The level editor's board. The edited level (the hub's current level, which saveLevel writes) is
 * laid out on a canvas whose x is time: one column (ActionPanel) where each wave starts, and each
 * attacker of a wave at the wave's start plus its delay, in its lane's row of the grid. Waves
 * follow each other by their duration plus next wave delay. Positions are kept unscaled (the base
 * position) and shown times the screen's scale.
 */
public class WaveManager extends ActorScreen {

	/** Canvas width at scale 1: the level's length in pixels, at least one screen. */
	public static float baseWidth;

	private static final int laneCount = 5;

	public MainEditorScreen screen;
	/** One column per wave, in wave order. */
	public Vector<ActionPanel> columns = new Vector<ActionPanel>();
	/** The selection the attacker dialog opens on: the wave index. */
	public int selectedWave;
	/** The selection the attacker dialog opens on: the delay (a) and lane (b) in that wave. */
	public Vector2 selectedPosition;
	/** Cleared, with stepTimer, when a touched attacker becomes the selection. */
	public boolean locked;
	/** Reset when a touched attacker becomes the selection. */
	public float stepTimer;

	private TextureAtlas atlas;

	public WaveManager(TextureAtlas atlas, MainEditorScreen screen) {
		this.atlas = atlas;
		this.screen = screen;
	}

	/** Builds the lanes and the grid under the tool bar, then the level's waves. */
	public void init() {
		level = screen.context.context.registry.level;
		for (int lane = 0; lane < laneCount; lane++) {
			paths.add(new PathData());
		}
		grid = new GridView(laneCount, 0, atlas.findRegion("cell"), screen);
		grid.y = Constants.screenSize[0] - 60 - grid.cellHeight;
		// Taps on empty cells are the board's own (a new attacker), not the cells'.
		grid.touchable = false;
		addActor(grid);
		rebuild();
	}

	/** Adds a wave lasting time seconds after the last one. */
	public void addWave(int time) {
		GroupData wave = new GroupData();
		wave.duration = time;
		level.waves.add(wave);
		rebuild();
	}

	/** A column's delete button: asks before the wave goes. */
	public void confirmDeleteWave(int wave) {
		screen.context.context.activity.runOnUiThread(new DeleteWaveConfirmRunnable(this, wave));
	}

	/** Deletes the wave with its attackers; the later waves move up. */
	public void deleteWave(int wave) {
		level.waves.remove(wave);
		rebuild();
	}

	/** Makes the attacker's wave and slot the selection. */
	public void selectAttacker(ShieldedFish actor) {
		selectedWave = actor.getLevel();
		selectedPosition = slotPosition(actor);
	}

	/** The delay (a) and lane (b) of the attacker's slot. */
	public Vector2 slotPosition(ShieldedFish actor) {
		ObjectSlot slot = (ObjectSlot) ((GroupData) level.waves.get(actor.getLevel())).slots.get(actor.getSlot());
		return new Vector2(slot.time, slot.lane);
	}

	/** Seconds from the level's start to the start of the wave. */
	private float waveStart(int wave) {
		float start = 0;
		for (int w = 0; w < wave; w++) {
			start += ((GroupData) level.waves.get(w)).duration + ((GroupData) level.waves.get(w)).nextWaveDelay;
		}
		return start;
	}

	/** Lays the level out again from its waves, and widens the grid to the level's length. */
	private void rebuild() {
		for (int c = 0; c < columns.size(); c++) {
			columns.get(c).remove();
		}
		columns.clear();
		for (int lane = 0; lane < paths.size(); lane++) {
			Vector attackers = paths.get(lane).attackers;
			for (int k = 0; k < attackers.size(); k++) {
				((ShieldedFish) attackers.get(k)).remove();
			}
			attackers.clear();
		}
		for (int w = 0; w < level.waves.size(); w++) {
			ActionPanel column = new ActionPanel(screen);
			column.selectedIndex = w;
			column.setPosition(waveStart(w) * EditorSettings.unitScale, 0);
			column.x = column.getPosition().x * screen.scale;
			columns.add(column);
			addActor(column);
			GroupData wave = (GroupData) level.waves.get(w);
			for (int s = 0; s < wave.slots.size(); s++) {
				ObjectSlot slot = (ObjectSlot) wave.slots.get(s);
				ShieldedFish attacker = createActor(slot, screen);
				attacker.setLevel(w);
				attacker.setSlot(s);
				drawActor(attacker, new Vector2(slot.time, slot.lane), true);
			}
		}
		baseWidth = Math.max(waveStart(level.waves.size()) * EditorSettings.unitScale, Constants.screenSize[1]);
		int missing = (int) Math.ceil(screen.scale * baseWidth / grid.cellWidth) - grid.columnCount;
		if (missing > 0) {
			grid.addColumns(missing);
		}
		grid.setWidth(screen.scale * baseWidth);
	}

	/**
	 * On the editor's canvas the position is the attacker dialog's: delay position.x in wave
	 * getLevel(), lane position.y. The attacker gets a button over it that opens the dialog. Every
	 * attacker goes into its lane's list (the zoom and the delete walk them), and none moves.
	 */
	@Override
	public void drawActor(ShieldedFish actor, Vector2 position, boolean addToLane) {
		actor.setPosition(new Vector2((waveStart(actor.getLevel()) + position.x) * EditorSettings.unitScale,
				grid.y - position.y * grid.cellHeight));
		actor.x = actor.getPosition().x * screen.scale;
		actor.y = actor.getPosition().y;
		actor.scaleX = screen.scale;
		actor.scaleY = screen.scale;
		actor.isPaused = true;
		Button2 lure = new Button2("attacker");
		lure.width = actor.width;
		lure.height = actor.height;
		lure.listener = new ActorSelectCallback(this, actor);
		actor.setLure(lure);
		actor.addActor(lure);
		paths.get((int) position.y).attackers.add(actor);
		addActor(actor);
	}

	/**
	 * A tap on an empty cell opens the attacker dialog for a new attacker there. A tap past the end
	 * of a wave (its pause, or after the last wave) lies in no wave: an attacker there would never
	 * spawn, so nothing opens.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (super.touchDown(x, y, pointer)) {
			return true;
		}
		Vector2 cell = grid.getCellAt(x, y);
		if (cell.x < 0 || level.waves.isEmpty()) {
			return false;
		}
		float time = (x - grid.x) / (EditorSettings.unitScale * screen.scale);
		int wave = 0;
		while (wave < level.waves.size() - 1 && waveStart(wave + 1) <= time) {
			wave++;
		}
		if (time - waveStart(wave) >= ((GroupData) level.waves.get(wave)).duration) {
			return false;
		}
		selectedWave = wave;
		selectedPosition = new Vector2((int) (time - waveStart(wave)), cell.y);
		screen.context.context.activity.runOnUiThread(new ShowActorDialogRunnable(this, null));
		return true;
	}

	// Nothing is played on the editor's board.

	@Override
	public void onPan(float x, float y, boolean flag) {
	}

	@Override
	public boolean onEntityTouchDown(BaseItem item, float x, float y) {
		return false;
	}

	@Override
	public void highlight(float x, float y, boolean large) {
	}

	@Override
	public void clearHighlight() {
	}

	@Override
	public void start() {
	}

	@Override
	public void removeUnit(BaseUnit unit) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDispose() {
	}
}
