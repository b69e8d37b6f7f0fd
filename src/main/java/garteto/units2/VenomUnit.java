/*
 * A ShieldedFish that poisons the nearest unit or tower to its left within venom_distance cells.
 * While it is alive and not eating, update searches for a target whenever venom is inactive. On a
 * hit it calls startVenom, which shows the "venom" effect, plays the special clip and puts
 * VenomBuffListener on the first part's special end clip. Venom stays active for
 * venom_charge_seconds. A separate countdown releases the target after stop_venom_time and clears
 * its current animation, which dispose also clears.
 */
package garteto.units2;

import java.util.List;
import java.util.Vector;

import garteto.actor.AnimationParser;
import garteto.model.ObjectEntry;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;

public class VenomUnit extends ShieldedFish {
    /**
     * The current victim, set by the search in update and cleared by the release countdown or
     * dispose.
     */
    CreatureLayer venomTarget;
    AnimationParser venomBuff;
    float venomStopTime;
    private String stopVenomTimeKey;
    private String venomDistanceKey;
    private String venomChargeKey;
    private String venomPowerKey;
    private float venomTimer;
    private boolean venomActive;
    int venomTargetX;
    int venomStartX;
    int venomStartY;
    private boolean venomStarted;
    private float venomElapsed;
    private float venomDistance;
    private float venomCharge;
    float venomPower;

    public VenomUnit(ObjectEntry spec, List shields, BaseEditorScreen game) {
        super(spec, shields, game);
        this.venomStopTime = 0.0f;
        this.stopVenomTimeKey = "stop_venom_time";
        this.venomDistanceKey = "venom_distance";
        this.venomChargeKey = "venom_charge_seconds";
        this.venomPowerKey = "venom_power";
        this.venomTimer = 0.0f;
        this.venomActive = false;
        this.venomTargetX = 0;
        this.venomStartX = 0;
        this.venomStartY = 0;
        this.venomStarted = false;
        this.venomElapsed = 0.0f;
        // stop_venom_time is parsed as an Integer, so a decimal value throws; all four properties
        // must be present and numeric.
        this.venomStopTime = (float) Integer.valueOf(this.spec.properties.get(this.stopVenomTimeKey)).intValue();
        this.venomDistance = Float.valueOf(this.spec.properties.get(this.venomDistanceKey)).floatValue();
        this.venomCharge = Float.valueOf(this.spec.properties.get(this.venomChargeKey)).floatValue();
        this.venomPower = Float.valueOf(this.spec.properties.get(this.venomPowerKey)).floatValue();
    }

    public void startVenom() {
        setEffect("venom");
        setVenomActive(true);
        playSpecial("none");
        if (!this.venomStarted) {
            this.venomStarted = true;
            // The effect frames are flipped only on the first startVenom and keep that orientation
            // afterwards.
            this.effectAnimation.flipFrames();
        }
        // Needs at least one part, since only parts.get(0) is checked for a special end clip.
        if (this.parts.get(0).getSpecialEndClip() != null) {
            this.parts.get(0).getSpecialEndClip().listener = new VenomBuffListener(this);
        }
    }

    @Override
    public void dispose() {
        if (this.venomTarget != null) {
            this.venomTarget.clearCurrentAnimation();
            this.venomTarget = null;
        }
        super.dispose();
    }

    // like the isopod's search, but nothing beyond the venom distance counts
    public CreatureLayer findVenomTarget() {
        Vector<CreatureLayer> unitsNear = this.game.selector.paths.get(this.lane).defenders;
        CreatureLayer closestUnit = unitsNear.size() > 0 ? unitsNear.get(0) : null;
        for (int i = 0; i < unitsNear.size(); i++) {
            closestUnit = (((unitsNear.get(i).x > closestUnit.x || closestUnit.x >= this.x) && this.x > unitsNear.get(i).x) ? 1 : (unitsNear.get(i).x == closestUnit.x ? 0 : -1)) > 0 ? unitsNear.get(i) : closestUnit;
        }
        Vector<CreatureLayer> towersNear = this.game.selector.paths.get(this.lane).towers;
        closestUnit = (closestUnit != null || towersNear.size() <= 0) ? closestUnit : towersNear.get(0);
        for (int i2 = 0; i2 < towersNear.size(); i2++) {
            if ((towersNear.get(i2).x > closestUnit.x || closestUnit.x >= this.x ? 1 : (towersNear.get(i2).x == closestUnit.x ? 0 : -1)) > 0 && this.x > towersNear.get(i2).x) {
                closestUnit = towersNear.get(i2);
            }
        }
        // Example: with venom_distance 3 and 100 px cells, a pick 250 px to the left is returned.
        // A pick 320 px to the left gives null, as does any pick that is not to the left.
        return (closestUnit != null && (this.x - closestUnit.x > getVenomDistance() * this.game.selector.grid.cellWidth || closestUnit.x >= this.x)) ? null : closestUnit;
    }

    public float getVenomDistance() {
        return this.venomDistance;
    }

    @Override
    public void update(float delta) {
        if (!this.dying && !this.eating) {
            if (isVenomActive()) {
                // Resetting venomElapsed on every active frame keeps the release countdown below
                // from building up during the charge.
                this.venomElapsed = 0.0f;
                this.venomTimer += delta;
                if (this.venomTimer >= this.venomCharge) {
                    this.venomTimer = 0.0f;
                    setVenomActive(false);
                }
            } else {
                // The search runs on every inactive frame and overwrites venomTarget with its
                // result, null included.
                this.venomTarget = findVenomTarget();
                if (this.venomTarget != null) {
                    startVenom();
                }
            }
        }
        if (this.venomTarget != null) {
            this.venomElapsed += delta;
            // Example: stop_venom_time 3 at a delta of 0.5 releases the target on the sixth frame
            // that the countdown advances.
            if (this.venomElapsed >= this.venomStopTime) {
                this.venomElapsed = 0.0f;
                this.venomTarget.clearCurrentAnimation();
                this.venomTarget = null;
            }
        }
        super.update(delta);
    }

    public void setVenomActive(boolean v) {
        this.venomActive = v;
    }

    public boolean isVenomActive() {
        return this.venomActive;
    }
}
