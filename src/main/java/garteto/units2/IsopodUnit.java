/*
 * A ShieldedFish that, on a DefenderScreen, cycles between walking and a timed special state and
 * reflects bullets while in it. While inactive, update counts up to special_start_seconds and
 * calls startSpecial, which enlarges the hit box and plays the special clip. While active, it
 * counts up to special_stop_seconds and calls tickSwim, which shrinks the box, plays the
 * special-to-swim clip and counts cycles until specialDone stops them. During the special,
 * takeDamage hands bullets to fireBullet, which shoots them at findTarget's pick, beginEating is
 * refused, and update calls updateBase instead of super.update.
 */
package garteto.units2;

import java.util.List;
import java.util.Vector;

import garteto.actions.MoveAction;
import garteto.actor.AnimationParser;
import garteto.bullets.PlainBullet;
import garteto.model.FrameData;
import garteto.model.ObjectEntry;
import garteto.scene2d.Action;
import garteto.creature.CreatureLayer;
import garteto.screens.BaseEditorScreen;
import garteto.screens.DefenderScreen;
import garteto.tween.Timeline;
import garteto.tween.Tween;

public class IsopodUnit extends ShieldedFish {
    boolean specialDone;
    private boolean specialActive;
    private int specialCount;
    private String specialCountKey;
    private int specialCountLimit;
    private String specialStartKey;
    private float specialStartTimer;
    private float specialStop;
    private String specialStopKey;
    private float specialStopTimer;
    private float specialStart;
    /**
     * Set on the first reflected shot and only ever set to true in this class, so the recoil tween
     * plays once.
     */
    boolean introPlayed;

    public IsopodUnit(ObjectEntry spec, List shields, BaseEditorScreen game) {
        super(spec, shields, game);
        this.specialDone = false;
        this.specialActive = false;
        this.specialCount = 0;
        this.specialCountKey = "special_count";
        this.specialStartKey = "special_start_seconds";
        this.specialStopKey = "special_stop_seconds";
        this.specialStartTimer = 0.0f;
        this.specialStopTimer = 0.0f;
        this.introPlayed = false;
        // A missing or non-numeric special_count, special_start_seconds or special_stop_seconds
        // throws here, so every isopod spec needs all three.
        this.specialCountLimit = Integer.valueOf(this.spec.properties.get(this.specialCountKey)).intValue();
        this.specialStart = Float.valueOf(this.spec.properties.get(this.specialStartKey)).floatValue();
        this.specialStop = Float.valueOf(this.spec.properties.get(this.specialStopKey)).floatValue();
        // The scaled 80 by 80 box is the walking size; startSpecial widens it to 150 and tickSwim
        // restores 80.
        this.width = 80.0f * this.scaleX;
        this.height = 80.0f * this.scaleY;
    }

    @Override
    public void takeDamage(FrameData bullet, boolean silent) {
        // Bullets with textureId 0 are always taken as damage, even during the special.
        if (isSpecialActive() && bullet.textureId != 0) {
            fireBullet(bullet);
        } else {
            super.takeDamage(bullet, silent);
        }
    }

    @Override
    public void beginEating(CreatureLayer target) {
        if (!this.specialActive) {
            super.beginEating(target);
        }
    }

    public void fireBullet(FrameData bullet) {
        // Nothing is fired when spec.life is zero or below, or when findTarget returns null.
        if (this.spec.life > 0.0f) {
            CreatureLayer target = findTarget();
            if (target != null) {
                // placeAt gets the unit's left edge, taken as x minus half the width, and x is
                // then moved 10 px right of that edge.
                PlainBullet shot = new PlainBullet("attackerBullet" + bullet.name, bullet, this.game);
                shot.placeAt(this.x - (this.width / 2.0f), this.y);
                shot.x = (this.x - (this.width / 2.0f)) + 10.0f;
                shot.y = this.y;
                if (this.game.context.context.registry.session.prefs.isSoundOn()) {
                    this.game.context.context.registry.assets.getSound("isopodDefend").play();
                }
                this.game.selector.addActor(shot);
                if (!this.introPlayed) {
                    this.introPlayed = true;
                    Timeline.createParallel().push(Tween.to(this, 8, 0.1f).target(this.scaleX * 0.95f, this.scaleY * 1.05f).repeatYoyo(1, 0.0f)).push(Tween.to(this, 1, 0.2f).target(this.x + 5.0f, this.y).repeatYoyo(1, 0.0f)).setCallback(new RecoilEndListener(this)).start(this.game.context.context.tweenManager);
                }
                // Duration grows by 0.2 per 100 px of gap, so a target 300 px to the left gives
                // 0.6. ShotHitListener receives the shot, the target and the original bullet for
                // when the move completes.
                Action move = MoveAction.obtain(target.x, target.y, (0.2f * ((this.x - target.x) / 100.0f)));
                move.setCompletionListener(new ShotHitListener(this, shot, target, bullet));
                shot.addAction(move);
            }
        }
    }

    @Override
    public void playAttack(String name) {
        // The name passed in is ignored; the parent always receives "isopodAttack".
        super.playAttack("isopodAttack");
    }

    // lane unit, or else tower, with the largest x that is still below this unit's x
    public CreatureLayer findTarget() {
        Vector<CreatureLayer> unitsNear = this.game.selector.paths.get(this.lane).defenders;
        // The search starts from the first lane unit even if it is not to the left. A unit to the
        // left replaces a pick that is not, and nothing to the left gives null.
        CreatureLayer closestUnit = unitsNear.size() > 0 ? unitsNear.get(0) : null;
        for (int i = 0; i < unitsNear.size(); i++) {
            // Example: at x 500 with units at 600, 300 and 450, the seed 600 is kept on its own
            // turn. 300 replaces it because 600 is not to the left, and 450 replaces 300 as
            // further right while still left, so 450 is picked.
            closestUnit = (((unitsNear.get(i).x > closestUnit.x || closestUnit.x >= this.x) && this.x > unitsNear.get(i).x) ? 1 : (unitsNear.get(i).x == closestUnit.x ? 0 : -1)) > 0 ? unitsNear.get(i) : closestUnit;
        }
        Vector<CreatureLayer> towersNear = this.game.selector.paths.get(this.lane).towers;
        // Towers seed the search only when the lane has no units. After that, a tower replaces the
        // pick when it is still left of this unit and lies further right or the pick is not left.
        closestUnit = (closestUnit != null || towersNear.size() <= 0) ? closestUnit : towersNear.get(0);
        for (int i2 = 0; i2 < towersNear.size(); i2++) {
            if ((towersNear.get(i2).x > closestUnit.x || closestUnit.x >= this.x ? 1 : (towersNear.get(i2).x == closestUnit.x ? 0 : -1)) > 0 && this.x > towersNear.get(i2).x) {
                closestUnit = towersNear.get(i2);
            }
        }
        return closestUnit != null && closestUnit.x < this.x ? closestUnit : null;
    }

    public void startSpecial() {
        if (!this.specialDone) {
            this.width = this.scaleX * 150.0f;
            this.height = this.scaleY * 150.0f;
            if (this.dying) {
                setSpecialActive(false);
                return;
            }
            setSpecialActive(true);
            playSpecial("isopodSpecial");
        }
    }

    @Override
    public void killWithEffect(float delay, AnimationParser effect, String sound) {
        setSpecialActive(false);
        super.killWithEffect(delay, effect, sound);
    }

    @Override
    public void playSpecial(String sound) {
        if (this.parts != null && this.spec.life > 0.0f) {
            if (this.parts.size() > 0 && this.parts.get(0).getSpecialFrameDuration() != 0.0f) {
                setPartFrameDuration(this.parts.get(0).getSpecialFrameDuration());
            }
            for (int count = 0; count < this.parts.size(); count++) {
                if (this.parts.get(count).getSpecialStartClip() != null) {
                    this.parts.get(count).setFrame(this.parts.get(count).getSpecialStartClip().startFrame);
                }
                if (this.parts.get(count).getSpecialEndClip() != null) {
                    // Each part with a special end clip gets a fresh SpecialLoopListener,
                    // replacing any listener it had.
                    this.parts.get(count).getSpecialEndClip().listener = new SpecialLoopListener(this);
                }
            }
            if (sound != "none" && this.game.context.context.registry.session.prefs.isSoundOn()) {
                this.game.context.context.registry.assets.getSound(sound).play();
            }
        }
    }

    public void tickSwim() {
        if (this.spec.life > 0.0f) {
            this.width = this.scaleX * 80.0f;
            this.height = this.scaleY * 80.0f;
            playSpecialToSwim("isopodSpecialtoswim");
            for (int count = 0; count < this.parts.size(); count++) {
                if (this.parts.get(count).getSpecialToSwimStartClip() != null) {
                    this.parts.get(count).getSpecialToSwimStartClip().listener = new StopAttackListener(this);
                }
            }
            // specialCount is compared before it is incremented. Example: with special_count 2,
            // the calls at count 0 and 1 leave specialDone false, and the third, at count 2, sets
            // it.
            if (this.specialCount >= this.specialCountLimit) {
                this.specialDone = true;
            }
            this.specialCount++;
        }
    }

    @Override
    public void update(float delta) {
        // Timers advance only on a DefenderScreen and while not dying or eating. Each trigger
        // resets its timer to 0, dropping leftover delta. Example: special_start_seconds 3 at a
        // delta of 0.5 triggers on the sixth frame.
        if (!this.specialDone && (this.game instanceof DefenderScreen) && !this.dying && !this.eating) {
            if (!isSpecialActive()) {
                this.specialStartTimer += delta;
                if (this.specialStartTimer >= this.specialStart) {
                    this.specialStartTimer = 0.0f;
                    startSpecial();
                }
            } else {
                this.specialStopTimer += delta;
                if (this.specialStopTimer >= this.specialStop) {
                    this.specialStopTimer = 0.0f;
                    tickSwim();
                }
            }
        }
        // While the special is active and the unit is not dying, super.update is not called;
        // updateBase runs in its place.
        if (isSpecialActive() && !this.dying) {
            updateBase(delta);
        } else {
            super.update(delta);
        }
    }

    void setSpecialActive(boolean v) {
        this.specialActive = v;
    }

    public boolean isSpecialActive() {
        return this.specialActive;
    }
}
