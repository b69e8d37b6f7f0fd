package garteto.units;

import java.util.Vector;

import garteto.bullets.Bullet;
import garteto.bullets.WaveBullet;
import garteto.creature.CreatureLayer;
import garteto.units2.ShieldedFish;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;
import garteto.tween.Tween;

/**
 * Unit that can jump one row ahead and free the attacker it was blocking.
 */
public class JumpUnit extends BaseUnit {

	private boolean cellFree = true;
	private String specialRangeKey = "special_range";
	boolean jumping = false;
	private float specialRange = Float.valueOf(unit.properties.get(specialRangeKey));

	public JumpUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
	}
	
	@Override
	protected Bullet createBullet(FrameData vertex) {
		WaveBullet bullet = new WaveBullet("bullet"+vertex.name, vertex, game);
		// The wave bullet goes on through its lane after each hit.
		bullet.setIndex(lane);
		return bullet;
	}

	// Jumps one lane forward if that cell is free and releases the blocked attacker.
	public void jumpTo(CreatureLayer nearestAttacker) {
		if(idle) {
			jumping = true;
			// The cell one row up is checked and claimed before the move, so no other unit can
			// take it in the meantime.
			cellFree = game.selector.grid.isCellFree(column-1, lane, false);
			if(cellFree) {
				game.selector.grid.occupyCell(column-1, lane);
				stopAttack();
				idle = false;
				playAttack("none");
	
				if(nearestAttacker != null) {
					((ShieldedFish) nearestAttacker).playSwim("none");
					((ShieldedFish) nearestAttacker).setTarget((CreatureLayer) null);
				}
	
				// The move is one cell width in negative x, and savedX shifts with it so later
				// blocking uses the new spot. With cellWidth 80, the unit moves 80 left over 0.2.
				final float delta = -game.selector.grid.cellWidth;

				setJumping(true);
				savedX += delta;
				Tween.to(this, 1, 0.2f).targetRelative(delta, 0)
						.start(game.context.context.tweenManager);
	         	if(parts.get(0).getAttackEndClip() != null) {
	         	parts.get(0).getAttackEndClip().listener = new ReturnListener(this);
	         	}
			} else {
				jumping = false;
			}
		}
	}
	
	public boolean isJumping() {
		return jumping;
	}
	
	/**
	 * Converts the range from cells to pixels: 1.5 cells at width 80 gives 120.
	 */
	public float getRange() {
		return specialRange*game.selector.grid.cellWidth;
	}

	/**
	 * Every frame: the nearest living attacker ahead in the lane, once within the special range,
	 * makes the unit jump away from it.
	 */
	@Override
	public void checkTarget() {
		ShieldedFish nearest = null;
		Vector fishes = game.selector.paths.get(lane).attackers;
		for (int i = 0; i < fishes.size(); i++) {
			ShieldedFish fish = (ShieldedFish) fishes.get(i);
			if (fish.x >= x && fish.getSpec().life > 0 && (nearest == null || fish.x < nearest.x)) {
				nearest = fish;
			}
		}
		if (nearest != null && !jumping && nearest.x - x <= getRange()) {
			jumpTo(nearest);
		}
	}
}
