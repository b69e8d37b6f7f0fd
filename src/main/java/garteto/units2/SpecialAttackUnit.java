/*
 * A ShieldedFish that hooks a target and then speeds up. startAttack plays the special clip, and
 * IntroListener launches the hook when that clip ends. Once hookHit is set, update turns waiting
 * into boosting, which raises walkSpeed toward special_walk_speed. With no target and no wait,
 * update calls resetAttack instead, which restores the normal speed. beginEating and playSwim also
 * clear the attack target.
 */
package garteto.units2;

import java.util.List;

import garteto.model.ObjectEntry;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;

public class SpecialAttackUnit extends ShieldedFish {
    CreatureLayer targetUnit;
    private boolean attacking;
    boolean boosting;
    boolean waiting;
    /** Set once the hook has reached its target. */
    boolean hookHit;
    private String attackDistanceKey;
    private String attackMinDistanceKey;
    private String specialWalkSpeedKey;
    /**
     * Starts at 0.4 and only grows; resetAttack does not restore it.
     */
    private float boostRate;
    float attackDistance;
    private int specialWalkSpeed;
    private float attackMinDistance;
    /**
     * The spec's walk speed at construction, which resetAttack restores.
     */
    private int normalWalkSpeed;

    public SpecialAttackUnit(ObjectEntry spec, List shields, BaseEditorScreen game) {
        super(spec, shields, game);
        this.attacking = false;
        this.boosting = false;
        this.waiting = false;
        this.attackDistanceKey = "attack_distance";
        this.attackMinDistanceKey = "attack_min_distance";
        this.specialWalkSpeedKey = "special_walk_speed";
        this.boostRate = 0.4f;
        // attack_distance counts grid cells, and IntroListener multiplies it by cellWidth. A
        // missing or non-numeric value in any of the three properties throws.
        this.attackDistance = Float.valueOf(this.spec.properties.get(this.attackDistanceKey)).floatValue();
        this.specialWalkSpeed = Integer.valueOf(this.spec.properties.get(this.specialWalkSpeedKey)).intValue();
        this.attackMinDistance = Float.valueOf(this.spec.properties.get(this.attackMinDistanceKey)).floatValue();
        this.normalWalkSpeed = this.spec.walkSpeed;
    }

    @Override
    public void beginEating(CreatureLayer target) {
        resetAttack();
        super.beginEating(target);
    }

    public void resetAttack() {
        this.waiting = false;
        this.targetUnit = null;
        this.boosting = false;
        // A speed boosted above normal leaves attacking true, so startAttack will not start again;
        // this class never sets attacking back to false.
        if (this.spec.walkSpeed > this.normalWalkSpeed) {
            this.attacking = true;
        }
        this.spec.walkSpeed = this.normalWalkSpeed;
    }

    public void startAttack(CreatureLayer target) {
        if (!this.attacking && !this.dying && this.spec.life > 0.0f) {
            this.attacking = true;
            this.targetUnit = target;
            playSpecial("none");
            for (int count = 0; count < this.parts.size(); count++) {
                if (this.parts.get(count).getSpecialEndClip() != null) {
                    // Each part with a special end clip gets its own IntroListener.
                    this.parts.get(count).getSpecialEndClip().listener = new IntroListener(this);
                }
            }
        }
    }

    public float getAttackDistance() {
        return this.attackDistance;
    }

    public float getAttackMinDistance() {
        return this.attackMinDistance;
    }

    public boolean isAttacking() {
        return this.attacking;
    }

    @Override
    public void dispose() {
        clearEffect();
        super.dispose();
    }

    @Override
    public void playSwim(String sound) {
        // Once targetUnit is cleared, the next update calls resetAttack if hookHit is set and
        // waiting is false.
        this.targetUnit = null;
        super.playSwim(sound);
    }

    @Override
    public void update(float delta) {
        // Both branches act only once the hook has hit.
        if (this.targetUnit == null && !this.waiting && this.hookHit) {
            resetAttack();
        } else if (this.waiting && this.hookHit) {
            this.boosting = true;
        }
        // walk speed grows until it reaches the special walk speed
        if (this.boosting && !this.dying && this.spec.walkSpeed <= this.specialWalkSpeed) {
            // Example: with a special speed of 10 and a rate of 0.4, walkSpeed grows by 2. Delta 0.1
            // raises the rate to 0.42. The check comes before the add, so walkSpeed can overshoot, for
            // example 10 to 12.
            this.spec.walkSpeed = (int) (this.spec.walkSpeed + ((this.boostRate * this.specialWalkSpeed) / 2.0f));
            this.boostRate += (this.boostRate * delta) / 2.0f;
        }
        super.update(delta);
    }
}
