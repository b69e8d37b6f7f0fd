package garteto.screens;

import java.util.Vector;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import garteto.actor.BubbleActor;
import garteto.bullets.Bullet;
import garteto.creature.CreatureLayer;
import garteto.grid.GridCell;
import garteto.grid.GridView;
import garteto.model.BaseItem;
import garteto.model.BlockItem;
import garteto.model.PathData;
import garteto.model.ShapeItem;
import garteto.towers.Tower;
import garteto.ui.ResultScreen;
import garteto.units.BaseUnit;
import garteto.units2.ShieldedFish;
import garteto.units2.ShockUnit;
import garteto.units2.SpecialAttackUnit;

/**
 * The board while a level is played. The grid's rows are the lanes: the waves (WaveRunner) send
 * attackers in at the right edge, and every frame each lane is worked out: defenders shoot while
 * an attacker is ahead of them, a bullet hits the first attacker it reaches (shields first, then
 * health), an attacker eats the defender or producer in front of it, dead creatures leave, and an
 * attacker past the field's left edge loses the level. Once every wave is out and no attacker is
 * left, the level is won.
 */
public class WaveSelector extends ActorScreen {

	/** An attacker this far past the field's left edge has got through. */
	static final float EDGE_MARGIN = 50f;
	/** An attacker starts eating a creature when its front is this close to the creature's middle. */
	static final float BITE_REACH = 50f;

	final DefenderScreen screen;
	final WaveRunner runner;
	private boolean ended = false;
	/** The item just placed; its bubble starts cooling down on the next frame, once the drop is over. */
	private BaseItem placed;

	public WaveSelector(TextureAtlas atlas, DefenderScreen screen) {
		super();
		this.screen = screen;
		this.level = screen.context.context.registry.level;
		this.grid = new GridView(5, 9, atlas.findRegion("fieldCell"), screen);
		addActor(grid);
		for (int lane = 0; lane < grid.rowCount; lane++) {
			paths.add(new PathData());
		}
		this.runner = new WaveRunner(this, screen);
	}

	@Override
	public void start() {
		runner.start();
	}

	/** Lets the attackers in (the tutorial levels start the waves through their steps instead). */
	public void activate() {
	}

	/** The stage x of a column's left edge and the stage y of a lane's bottom edge. */
	float cellX(int column) {
		return grid.x + column * grid.cellWidth;
	}

	float cellY(int lane) {
		return grid.y - lane * grid.cellHeight;
	}

	PathData lane(int lane) {
		return paths.get(lane);
	}

	@Override
	public void drawActor(ShieldedFish fish, Vector2 position, boolean addToLane) {
		int lane = (int) position.y;
		fish.x = cellX((int) position.x);
		fish.y = cellY(lane);
		fish.setSlot(lane);
		fish.setLane(lane);
		addActor(fish);
		layers.add(fish);
		if (addToLane) {
			lane(lane).attackers.add(fish);
		}
		fish.playSwim("none");
	}

	@Override
	public boolean onEntityTouchDown(BaseItem item, float x, float y) {
		Vector2 cell = grid.getCellAt(x, y);
		if (cell.x < 0) {
			return false;
		}
		int column = (int) cell.x;
		int lane = (int) cell.y;
		boolean large = (item instanceof ShapeItem) && ((ShapeItem) item).twoCell;
		if (!grid.isCellFree(column, lane, false) || (large && !grid.isCellFree(column + 1, lane, false))) {
			return false;
		}
		grid.isCellFree(column, lane, true);
		if (large) {
			grid.isCellFree(column + 1, lane, true);
		}
		CreatureLayer creature;
		if (item instanceof ShapeItem) {
			creature = createEntity(((ShapeItem) item).copy(), screen);
			lane(lane).defenders.add(creature);
		} else {
			creature = new Tower(((BlockItem) item).copy(), screen);
			lane(lane).towers.add(creature);
		}
		creature.setLane(lane);
		creature.setColumn(column);
		creature.x = cellX(column);
		creature.y = cellY(lane);
		creature.saveTransform();
		addActor(creature);
		layers.add(creature);
		targets.add(creature);
		creature.playSwim("none");
		creature.onStart();
		clearHighlight();
		placed = item;
		screen.context.context.notifyListeners("Add", screen, creature);
		return true;
	}

	/** The bubble the creature came from waits its create_cooldown before the next one. */
	private void coolDown(BaseItem item) {
		for (int n = 0; n < screen.getBubbles().size(); n++) {
			BubbleActor bubble = (BubbleActor) screen.getBubbles().get(n);
			if (bubble.getDefinition() == item || bubble.getProducer() == item) {
				bubble.reset();
			}
		}
	}

	@Override
	public void highlight(float x, float y, boolean large) {
		clearHighlight();
		Vector2 cell = grid.getCellAt(x, y);
		if (cell.x < 0) {
			return;
		}
		int column = (int) cell.x;
		int lane = (int) cell.y;
		boolean free = grid.isCellFree(column, lane, false) && (!large || grid.isCellFree(column + 1, lane, false));
		for (int n = 0; n < (large ? 2 : 1) && column + n < grid.columnCount; n++) {
			GridCell gridCell = (GridCell) ((Vector) grid.rows.get(lane)).get(column + n);
			if (free) {
				gridCell.tintGreen();
			} else {
				gridCell.tintRed();
			}
		}
	}

	@Override
	public void clearHighlight() {
		for (int lane = 0; lane < grid.rowCount; lane++) {
			Vector row = (Vector) grid.rows.get(lane);
			for (int column = 0; column < row.size(); column++) {
				((GridCell) row.get(column)).clearTint();
			}
		}
	}

	/** Takes a defender off the board (the remove-defender mode). */
	@Override
	public void removeUnit(BaseUnit unit) {
		takeOff(unit);
		screen.getRemoveDefenderButton().toggled = false;
	}

	/** Frees the creature's cells and lane place, stops it and lets it leave. */
	void takeOff(CreatureLayer creature) {
		PathData path = lane(creature.getLane());
		path.defenders.remove(creature);
		path.towers.remove(creature);
		targets.remove(creature);
		grid.freeCell(creature.getColumn(), creature.getLane());
		BaseItem data = creature.getLayerData();
		if ((data instanceof ShapeItem) && ((ShapeItem) data).twoCell && creature.getColumn() + 1 < grid.columnCount) {
			grid.freeCell(creature.getColumn() + 1, creature.getLane());
		}
		creature.destroy();
		creature.dispose();
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (placed != null) {
			coolDown(placed);
			placed = null;
		}
		if (ended || !DefenderScreen.isActive()) {
			return;
		}
		boolean attackersLeft = false;
		for (int n = 0; n < paths.size(); n++) {
			PathData path = lane(n);
			hitAttackers(path);
			eat(path);
			specials(path);
			shoot(path);
			if (ended) {
				return;
			}
			attackersLeft |= path.attackers.size() > 0;
		}
		if (runner.isDone() && !attackersLeft) {
			endLevel(true);
		}
	}

	/** Bullets hit the first living attacker they reach; bullets off the screen go. */
	private void hitAttackers(PathData path) {
		for (int b = path.bullets.size() - 1; b >= 0; b--) {
			Bullet bullet = (Bullet) path.bullets.get(b);
			if (bullet.x > screen.getWidth()) {
				path.bullets.remove(b);
				bullet.remove();
				continue;
			}
			ShieldedFish hit = null;
			for (int a = 0; a < path.attackers.size(); a++) {
				ShieldedFish fish = (ShieldedFish) path.attackers.get(a);
				if (bullet.x + bullet.width >= fish.x + fish.width / 4 && bullet.x <= fish.x + fish.width
						&& (hit == null || fish.x < hit.x)) {
					hit = fish;
				}
			}
			if (hit != null) {
				path.bullets.remove(b);
				bullet.setTarget(hit);
				hit.takeDamage(bullet.getType(), false);
				bullet.explode(true);
				if (hit.getSpec().life <= 0) {
					kill(path, hit);
				}
			}
		}
	}

	private void kill(PathData path, ShieldedFish fish) {
		path.attackers.remove(fish);
		fish.destroy();
		fish.dispose();
		screen.context.context.notifyListeners("Kill_attacker", screen, fish);
	}

	/**
	 * Attackers start eating the creature in front of them; a creature eaten down to nothing leaves
	 * and frees its cell. An attacker past the field's left edge loses the level.
	 */
	private void eat(PathData path) {
		for (int a = 0; a < path.attackers.size(); a++) {
			ShieldedFish fish = (ShieldedFish) path.attackers.get(a);
			// One that lost its life another way (it exploded, it burned) leaves too.
			if (fish.getSpec().life <= 0) {
				kill(path, fish);
				a--;
				continue;
			}
			if (fish.x + fish.width < grid.x - EDGE_MARGIN) {
				endLevel(false);
				return;
			}
			if (fish.isEating()) {
				continue;
			}
			CreatureLayer food = front(path.defenders, fish);
			CreatureLayer tower = front(path.towers, fish);
			if (food == null || (tower != null && tower.x > food.x)) {
				food = tower;
			}
			if (food != null) {
				fish.beginEating(food);
			}
		}
		removeEaten(path.defenders);
		removeEaten(path.towers);
	}

	/**
	 * The attackers' own attacks the board starts: a SpecialAttackUnit hooks the nearest creature
	 * ahead of it between attack_min_distance and attack_distance cells away, a ShockUnit shocks the
	 * nearest defender ahead within shock_distance cells.
	 */
	private void specials(PathData path) {
		for (int a = 0; a < path.attackers.size(); a++) {
			ShieldedFish fish = (ShieldedFish) path.attackers.get(a);
			if (fish instanceof SpecialAttackUnit && !((SpecialAttackUnit) fish).isAttacking()) {
				SpecialAttackUnit hooker = (SpecialAttackUnit) fish;
				float min = hooker.getAttackMinDistance() * grid.cellWidth;
				float max = hooker.getAttackDistance() * grid.cellWidth;
				CreatureLayer prey = ahead(path.defenders, fish, min, max);
				if (prey == null) {
					prey = ahead(path.towers, fish, min, max);
				}
				if (prey != null) {
					hooker.startAttack(prey);
				}
			} else if (fish instanceof ShockUnit && !((ShockUnit) fish).isShocking()) {
				ShockUnit eel = (ShockUnit) fish;
				CreatureLayer prey = ahead(path.defenders, fish, 0, eel.getShockDistance() * grid.cellWidth);
				if (prey != null) {
					eel.startShock((BaseUnit) prey);
				}
			}
		}
	}

	/** The nearest creature of the list ahead of (left of) the attacker, min to max pixels away. */
	private CreatureLayer ahead(Vector creatures, ShieldedFish fish, float min, float max) {
		CreatureLayer found = null;
		for (int n = 0; n < creatures.size(); n++) {
			CreatureLayer creature = (CreatureLayer) creatures.get(n);
			float gap = fish.x - creature.x;
			if (gap >= min && gap <= max && fish.x < screen.getWidth() && (found == null || creature.x > found.x)) {
				found = creature;
			}
		}
		return found;
	}

	/** The creature of the list the attacker's front has reached, the rightmost if several. */
	private CreatureLayer front(Vector creatures, ShieldedFish fish) {
		CreatureLayer found = null;
		for (int n = 0; n < creatures.size(); n++) {
			CreatureLayer creature = (CreatureLayer) creatures.get(n);
			float middle = creature.x + creature.width / 2;
			if (fish.x <= middle + BITE_REACH && fish.x + fish.width > middle && (found == null || creature.x > found.x)) {
				found = creature;
			}
		}
		return found;
	}

	private void removeEaten(Vector creatures) {
		for (int n = creatures.size() - 1; n >= 0; n--) {
			CreatureLayer creature = (CreatureLayer) creatures.get(n);
			if (creature.getLayerData().life <= 0) {
				takeOff(creature);
			}
		}
	}

	/** A defender shoots while a living attacker is in its lane ahead of it. */
	private void shoot(PathData path) {
		for (int d = 0; d < path.defenders.size(); d++) {
			BaseUnit unit = (BaseUnit) path.defenders.get(d);
			boolean ahead = false;
			for (int a = 0; a < path.attackers.size(); a++) {
				ShieldedFish fish = (ShieldedFish) path.attackers.get(a);
				ahead |= fish.x + fish.width / 2 > unit.x && fish.x < screen.getWidth();
			}
			if (ahead && !unit.isBlocked()) {
				unit.activate();
			} else {
				unit.stopAttack();
			}
			unit.checkTarget();
		}
	}

	/** Stops the level and shows the end panel: won, or lost. */
	void endLevel(boolean won) {
		ended = true;
		runner.stop();
		DefenderScreen.gameActive = false;
		for (int n = 0; n < layers.size(); n++) {
			((CreatureLayer) layers.get(n)).stopAttack();
		}
		screen.addActor(new ResultScreen(screen, won));
	}

	@Override
	public void onPan(float x, float y, boolean flag) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	/** A placement starts again from no lit cells. */
	@Override
	public void onResume() {
		clearHighlight();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDispose() {
		runner.stop();
	}

	@Override
	public void dispose() {
		runner.stop();
		super.dispose();
	}
}
