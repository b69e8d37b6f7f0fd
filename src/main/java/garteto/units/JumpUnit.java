package garteto.units;

import garteto.bullets.Bullet;
import garteto.bullets.JumpBullet;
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

	private boolean inRange = true;
	private String specialRangeKey = "special_range";
	boolean jumping = false;
	private float specialRange = Float.valueOf(unit.properties.get(specialRangeKey));

	public JumpUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
	}
	
	@Override
	protected Bullet createBullet(FrameData vertex) {
		return new JumpBullet("bullet"+vertex.label, vertex, game);
	}

	// Jumps one lane forward if that cell is free and releases the blocked attacker.
	public void jumpTo(CreatureLayer nearestAttacker) {
		if(idle) {
			jumping = true;
			// The cell one row up is checked and claimed before the move, so no other unit can
			// take it in the meantime.
			inRange = game.scene.lanes.canOccupy(row-1, column, false);
			if(inRange) {
				game.scene.lanes.occupy(row-1, column);
				stopAttack();
				idle = false;
				applyAttackEffect("none");
	
				if(nearestAttacker != null) {
					((ShieldedFish) nearestAttacker).applyDefaultEffect("none");
					((ShieldedFish) nearestAttacker).setBlocker((CreatureLayer) null);
				}
	
				// The move is one cell width in negative x, and savedX shifts with it so later
				// blocking uses the new spot. With cellWidth 80, the unit moves 80 left over 0.2.
				final float delta = -game.scene.lanes.cellWidth;

				setJumping(true);
				savedX += delta;
				Tween.to(this, 1, 0.2f).targetRelative(delta, 0)
						.start(game.context.platform.tweenManager);
	         	if(parts.get(0).getAttackAnimation() != null) {
	         	parts.get(0).getAttackAnimation().listener = new ReturnListener(this);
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
		return specialRange*game.scene.lanes.cellWidth;
	}
}
