package garteto.units;

import android.util.Log;

import garteto.units2.ShieldedFish;
import garteto.model.FrameData;
import garteto.model.ShapeItem;
import garteto.screens.BaseEditorScreen;

/**
 * Melee unit driven by startAttack and endAttack. Its own attack and stopAttack do nothing.
 */
public class CrabUnit extends BaseUnit {

	private String attackTimeKey = "attack_time";
	private String blockTimeKey = "block_time";
	private boolean specialActive = true;
	private boolean contactReported = false;
	private float attackTime;
	private float phaseTime;
	private float blockTime;

	public CrabUnit(ShapeItem unit, BaseEditorScreen game) {
		super(unit, game);
		// Both properties must parse as floats.
		attackTime = Float.valueOf(getUnit().properties.get(attackTimeKey));
		blockTime = Float.valueOf(getUnit().properties.get(blockTimeKey));
	}

	@Override
	public void attack() {}
	@Override
	public void stopAttack() {}

	/**
	 * Every frame: the attacker eating the crab is the contact startAttack needs; without one the
	 * attack ends here on the next frame.
	 */
	@Override
	public void checkTarget() {
		if (target != null && target.isEating() && target.getSpec().life > 0) {
			startAttack(target);
		}
		endAttack();
	}
	
	/**
	 * Each startAttack sets contactReported. The attack ends only if no startAttack came since the
	 * previous endAttack, so contact must be reported again between calls to keep attacking.
	 */
	public void endAttack() {
		if(!contactReported) {
			attacking = false;
			if(attackTarget != null) {
				Log.d("CrabDefender", "stopCreatureAttack");
				attackTarget = null;
				playSwim("none");
			}
		}
		contactReported = false;
	}
	
	public void startAttack(ShieldedFish fish) {
		attacking = true;
		// The start effect and phase reset happen only on first contact. Switching targets keeps
		// the current phase.
		if(attackTarget == null) {
			Log.d("CrabDefender", "doSpecialAttack");
			playSpecial("none");
			
			phaseTime = 0;
			specialActive = true;
		}
		attackTarget = fish;
		contactReported = true;
	}
	
	@Override
	public void update(float t) {
		if(attackTarget != null) {
			if(!blocked && getUnit().life > 0) {
				// The special phase deals damage every frame until attackTime passes. A rest of
				// blockTime follows before the end effect restarts the cycle.
				if(specialActive) {
					// Damage scales with the frame time while the special attack runs.
					float damage = unit.bullets.get(0).attackPower *t;

					// Example: attackPower 20 and t 0.016 deal 0.32 damage this frame.
					FrameData vertex = new FrameData();
					vertex.attackPower = damage;
					attackTarget.takeDamage(vertex, true);
					if(phaseTime>attackTime) {
						Log.d("CrabDefender", "startSpecial");
						playAttack("none");
						phaseTime = 0;
						specialActive = false;
					}
				} else {
					if(phaseTime>blockTime) {
						for(int i = 0; i<parts.size(); i++) {
							if(parts.get(i).getSpecialToSwimEndClip() != null) {
								parts.get(i).getSpecialToSwimEndClip().listener = new AttackSwimListener(this);
							}
						}
						playSpecialToSwim("none");
						phaseTime = 0;
						specialActive = true;
					}
				}
				phaseTime += t;
				// When the target is dead, it is dropped and the default effect returns.
				if(attackTarget.getSpec().life<=0) {
					Log.d("CrabDefender", "startSwim2");
					attackTarget = null;
					playSwim("none");
				}
			}
		}
		// The base update runs after the crab logic, so blocking jitter applies on top of it.
		super.update(t);
	}
}
