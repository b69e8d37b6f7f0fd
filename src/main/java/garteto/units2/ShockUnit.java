/*
 * A ShieldedFish that stuns a BaseUnit with a bolt. When startShock's guard passes, it sends a
 * "bolt" sprite toward the target and builds a blaze buff animation from keyframes in blaze.xml.
 * It shows that buff on the target if the target has no effect, and blocks the target for
 * stop_shock_time. update then runs two timers: one clears shocking after shock_charge_seconds,
 * which lets the next startShock through, and one drops the buff reference every stop_shock_time
 * while charging is set.
 */
package garteto.units2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import garteto.actor.AnimationParser;
import garteto.model.ObjectEntry;
import garteto.effects.KeyframeHandler;
import garteto.units.BaseUnit;
import garteto.units.JumpUnit;
import garteto.ac.AppContext;
import garteto.ac.FileType;
import garteto.graphics.TextureFilter;
import garteto.screens.BaseEditorScreen;

public class ShockUnit extends ShieldedFish {
    private BaseUnit shockTarget;
    private AnimationParser shockBuff;
    private boolean shocking;
    private boolean charging;
    private float shockStopTime;
    private String shockStopKey;
    private String shockDistanceKey;
    private String shockChargeKey;
    private float chargeTimer;
    private float shockTimer;
    private float shockDistance;
    private float shockCharge;

    public ShockUnit(ObjectEntry spec, List shields, BaseEditorScreen game) {
        super(spec, shields, game);
        this.shocking = false;
        this.charging = false;
        // This 8 is replaced later in the constructor by the stop_shock_time property.
        this.shockStopTime = 8.0f;
        this.shockStopKey = "stop_shock_time";
        this.shockDistanceKey = "shock_distance";
        this.shockChargeKey = "shock_charge_seconds";
        this.chargeTimer = 0.0f;
        this.shockTimer = 0.0f;
        // stop_shock_time is parsed as an Integer, so a value such as 2.5 throws; the other two
        // accept decimals. All three must be present.
        this.shockStopTime = (float) Integer.valueOf(this.spec.properties.get(this.shockStopKey)).intValue();
        this.shockDistance = Float.valueOf(this.spec.properties.get(this.shockDistanceKey)).floatValue();
        this.shockCharge = Float.valueOf(this.spec.properties.get(this.shockChargeKey)).floatValue();
    }

    public void startShock(BaseUnit target) {
        // Skipped while the target is a JumpUnit in mid-jump, while already shocking, when
        // spec.life is zero or below, or when dying. A null target passes this check; it then
        // gets the sprite and sound but no buff.
        if (((!(target instanceof JumpUnit) ? 0 : 1) == 0 || !((JumpUnit) target).isJumping()) && !this.shocking && this.spec.life > 0.0f && !this.dying) {
            this.shockTarget = target;
            setShocking(true);
            this.charging = true;
            // The blaze pack's regions become the frames of the buff animation built further down.
            this.effectSkin = this.game.context.context.registry.assets.getEffectPack("blaze");
            ArrayList buffs = this.effectSkin.getRegions();
            setEffect("bolt");
            this.effectAnimation.setFrame(this.effectAnimation.getShowStartClip().startFrame);
            this.effectAnimation.getShowEndClip().listener = new BoltEndListener(this);
            this.effectAnimation.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            float x = this.x + (this.width / 2.0f);
            float y = (this.y + (this.height / 2.0f)) - (this.effectAnimation.height / 3.0f);
            this.effectAnimation.setOffsetX(x);
            this.effectAnimation.setOffsetY(y);
            if (this.shockTarget != null) {
                float distance = (x - this.shockTarget.x) - (this.shockTarget.width / 2.0f);
                // Example: a target whose centre is 400 px left of the unit's centre gives speedX
                // -1 and speedY 1.
                this.effectAnimation.speedX = -distance / 400.0f;
                this.effectAnimation.speedY = distance / 400.0f;
                this.game.selector.addActor(this.effectAnimation);
                this.shockBuff = new AnimationParser("blaze", buffs);
                this.effectTask = new KeyframeHandler(this.shockBuff);
                try {
                    // The handler is set before parse so the parsed keyframes feed the
                    // KeyframeHandler built on shockBuff. Any exception is printed, and the buff
                    // is still applied.
                    this.game.context.context.registry.xmlParser.setHandler(this.effectTask);
                    InputStream stream = AppContext.files.getFile("gfx/effects_xml/blaze.xml", FileType.Internal).read();
                    this.game.context.context.registry.xmlParser.parse(stream);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A target already showing an effect keeps it; the block below applies either way.
                if (this.shockTarget.getEffect() == null) {
                    this.shockTarget.playAnimationDefault(this.shockBuff, "none");
                }
                // The block lasts stop_shock_time, the same value that paces the buff-clearing
                // timer in update.
                this.shockTarget.setBlocked(true, this.shockStopTime);
                this.shockTarget.setIdle(false);
            }
            if (this.game.context.context.registry.session.prefs.isSoundOn()) {
                this.game.context.context.registry.assets.getSound("electricBolt").play();
            }
        }
    }

    public float getShockDistance() {
        return this.shockDistance;
    }

    public boolean isShocking() {
        return this.shocking;
    }

    public void setShocking(boolean v) {
        this.shocking = v;
    }

    @Override
    public void dispose() {
        clearEffect();
        super.dispose();
    }

    @Override
    public void digest(float delta) {
        super.digest(delta);
        // This checks the eating target, not shockTarget. The buff reference is dropped whenever
        // the unit has no target or its target has no life left.
        if (this.target == null || this.target.getLayerData().life <= 0.0f) {
            this.shockBuff = null;
        }
    }

    @Override
    public void update(float delta) {
        if (this.charging) {
            // Example: with stop_shock_time 4, shockBuff is set to null each time 4 seconds of
            // delta build up.
            this.shockTimer += delta;
            if (this.shockTimer >= this.shockStopTime) {
                this.shockTimer = 0.0f;
                this.shockBuff = null;
            }
        }
        if (this.shocking) {
            this.chargeTimer += delta;
            // Example: with shock_charge_seconds 2, shocking stays true for 2 seconds after a
            // shock, and startShock refuses during that time.
            if (this.chargeTimer >= this.shockCharge) {
                this.chargeTimer = 0.0f;
                this.shocking = false;
            }
        }
        super.update(delta);
    }
}
