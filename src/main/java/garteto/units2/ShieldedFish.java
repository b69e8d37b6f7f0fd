/*
 * A lane creature that walks left, stops to eat a target, and carries shields that take damage
 * before the body does. The constructor folds shield strength into combined health and sets the
 * size of each damage stage. beginEating links fish and target, and update then either walks or
 * calls digest each frame. playSwim and dispose release the target by lowering its counter.
 * takeDamage draws down combined health and uses the damage pool to break shields, and startDying
 * either runs a timed fade or, for special attacker kinds, only shows the effect.
 */
package garteto.units2;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.model.FrameData;
import garteto.model.ObjectEntry;
import garteto.model.ResourceExtractor;
import garteto.screens.BaseEditorScreen;
import garteto.shield.ShieldActor;
import garteto.towers.Tower;
import garteto.widgets.Button2;
import garteto.units.BaseUnit;

/**
 * A creature whose shields are separate actors layered on the body. spec.health holds body and
 * shield health combined, while bodyHealth keeps the body's share alone.
 */
public class ShieldedFish extends CreatureLayer {
    /**
     * Boxed, so isEating unboxes it; the constructor sets it to false before anything reads it.
     */
    protected Boolean eating;
    /**
     * level and slot stay null until their setters run, so getLevel and getSlot throw
     * NullPointerException if called first.
     */
    private Integer level;
    protected Button2 lure;
    protected ObjectEntry spec;
    /**
     * Null when the fish has no shields or once the last one breaks; code tests for null rather
     * than for an empty list.
     */
    protected ArrayList shieldActors = null;
    protected CreatureLayer target = null;
    private Integer slot;
    private Vector2 position = null;
    private boolean hasBeenEaten = false;

    public ShieldedFish(ObjectEntry data, List shields, BaseEditorScreen game) {
        super(data, game);
        this.lure = null;
        this.eating = false;
        // Body parts are flipped here, before any shield is added; each shield's root is flipped
        // separately below.
        for (int i = 0; i < this.parts.size(); i++) {
            this.parts.get(i).flipFrames();
        }
        this.spec = data;
        // maxHealth is added to rather than assigned, so any starting value from the superclass
        // stays in the total.
        this.maxHealth += this.spec.life;
        if (shields != null) {
            this.shieldActors = new ArrayList();
            Iterator it = shields.iterator();
            while (it.hasNext()) {
                ResourceExtractor shieldData = (ResourceExtractor) it.next();
                ShieldActor shield = new ShieldActor(shieldData, game);
                shield.getRoot().flipFrames();
                // each shield adds its strength to the total
                this.maxHealth += shieldData.life;
                // Brings the new shield in step with the fish's current frame duration, as
                // setPartFrameDuration does later.
                shield.update(getPartFrameDuration());
                this.shieldActors.add(shield);
                addPart(shield.getRoot());
            }
        }
        // Example: body health 100 with shields of 30 and 20 leaves bodyHealth at 100 and, if
        // maxHealth started at 0, spec.health at 150.
        this.bodyHealth = this.spec.life;
        // spec is the entry passed in, so the caller's ObjectEntry now holds the combined total in
        // life.
        this.spec.life = this.maxHealth;
        // The body's share is divided by parts.size() as counted after the shield roots were
        // passed to addPart; each step of that size is one damage stage.
        this.healthPerPart = Float.valueOf(this.bodyHealth / ((float) this.parts.size()));
    }

    public void setTarget(CreatureLayer target) {
        this.target = target;
    }

    @Override
    public void playSwim(String nextState) {
        if (!this.dying) {
            super.playSwim(nextState);
            // The target's counter goes up in beginEating and down here or in dispose. At zero or
            // below it is pinned to 0 and onEmpty runs. The target reference itself is kept.
            if (this.target != null) {
                this.target.decreaseCounter();
                if (this.target.getCounter() <= 0) {
                    this.target.setCounter(0);
                    this.target.onEmpty();
                }
            }
            this.eating = false;
            if (this.shieldActors != null) {
                for (int i = 0; i < this.shieldActors.size(); i++) {
                    ((ShieldActor) this.shieldActors.get(i)).reveal();
                }
            }
        }
    }

    public void beginEating(CreatureLayer target) {
        if (!this.dying) {
            this.eating = true;
            this.target = target;
            // Links the target back to this fish. Only BaseUnit and Tower targets are told;
            // targets of other kinds are still eaten.
            if (this.target instanceof BaseUnit) {
                ((BaseUnit) this.target).setTarget(this);
            } else if (this.target instanceof Tower) {
                ((Tower) this.target).setTarget(this);
            }
            // A negative counter is raised to 0 first, so this attacker counts as exactly one.
            if (this.target.getCounter() <= 0) {
                this.target.setCounter(0);
            }
            this.target.increaseCounter();
            this.target.refreshTarget();
            playAttack("eating");
            if (this.shieldActors != null) {
                // Each shield restarts its attack clip and reports the clip's end to an
                // AttackFinishListener.
                for (int i = 0; i < this.shieldActors.size(); i++) {
                    ((ShieldActor) this.shieldActors.get(i)).getRoot().setFrame(((ShieldActor) this.shieldActors.get(i)).getRoot().getAttackStartClip().startFrame);
                    ((ShieldActor) this.shieldActors.get(i)).getRoot().getAttackEndClip().listener = new AttackFinishListener(this);
                }
            }
        }
    }

    /**
     * Eats spec.dps per unit of deltaTime, charging it both to the target's health copy and to
     * the target's damage pool.
     */
    public void digest(float deltaTime) {
        if (!this.dying) {
            if (this.target != null) {
                // With dps 10 and deltaTime 0.5, the target loses 5 and its pool grows by 5.
                float val = this.spec.dps * deltaTime;
                this.target.getLayerDataCopy().life -= val;
                this.target.setDamagePool(val + this.target.getDamagePool());
                // Each time the accumulator reaches one healthPerPart, one healthPerPart is removed and
                // raiseDamageStage gets the damage stage. For example, (100 - 40) / 25 gives 2. Only one
                // healthPerPart is removed per call.
                if (this.target.getDamagePool() >= this.target.getHealthPerPart()) {
                    this.target.setDamagePool(this.target.getDamagePool() - this.target.getHealthPerPart());
                    if (this.target.getLayerDataCopy().life > 0.0f) {
                        this.target.raiseDamageStage((int) ((this.target.getBodyHealth() - this.target.getLayerDataCopy().life) / this.target.getHealthPerPart()));
                    }
                }
            }
            // target is cleared before playSwim, so playSwim finds none and does not lower the
            // counter again. Only a fish with life left goes back to swimming.
            if (this.target == null || this.target.getLayerDataCopy().life <= 0.0f) {
                this.target = null;
                if (this.spec.life > 0.0f) {
                    playSwim("none");
                }
            }
        }
    }

    @Override
    public void update(float deltaTime) {
        // super.update runs first, even while paused; a pause stops only walking, eating and the
        // death countdown.
        super.update(deltaTime);
        if (!this.isPaused) {
            // While fading, deathElapsed counts up toward the delay in deathDelay. When it is reached,
            // the fade ends and the animation is cleared; nothing moves or eats in the meantime.
            if (this.dying) {
                this.deathElapsed += deltaTime;
                if (this.deathElapsed >= this.deathDelay) {
                    this.dying = false;
                    this.deathDelay = 0.0f;
                    this.deathElapsed = 0.0f;
                    clearCurrentAnimation();
                    return;
                }
                return;
            }
            if (!this.eating.booleanValue()) {
                // When not eating, the fish swims left: posX falls by spec.walkSpeed per unit of
                // deltaTime.
                this.x -= this.spec.walkSpeed * deltaTime;
            } else {
                digest(deltaTime);
            }
        }
    }

    /**
     * Runs only CreatureLayer.update, skipping the walking, digestion and death countdown added in
     * update.
     */
    public void updateBase(float deltaTime) {
        super.update(deltaTime);
    }

    /**
     * Damage comes off the combined health and is also pooled in damagePool, and that pool is what
     * breaks shields.
     */
    public void takeDamage(FrameData data, boolean silent) {
        // Every hit lowers combined health by its full power, whether or not shields remain.
        this.spec.life -= data.attackPower;
        this.damagePool += data.attackPower;
        String playSound = null;
        if (this.shieldActors != null) {
            int i = 0;
            // The sound is keyed by the first shield's id, picked before any shield breaks.
            playSound = "shield_" + ((ShieldActor) this.shieldActors.get(0)).getData().id;
            // accumulated damage breaks at most one shield per hit
            while (true) {
                if (i >= this.shieldActors.size()) {
                    break;
                }
                // Shields are checked in list order, and the first one the pool covers breaks, so
                // a weaker shield further on can break while a stronger one before it stays. With
                // shields of 30 and 20 and a pool of 25, the 20 breaks and 5 remains.
                if (this.damagePool >= ((ShieldActor) this.shieldActors.get(i)).getData().life) {
                    this.damagePool -= ((ShieldActor) this.shieldActors.get(i)).getData().life;
                    ((ShieldActor) this.shieldActors.get(i)).dismiss();
                    this.shieldActors.remove(i);
                    if (this.shieldActors.size() == 0) {
                        this.shieldActors = null;
                    }
                    break;
                } else {
                    i++;
                }
            }
            // When the last shield goes, whatever is left in the pool is also taken off spec.life.
            if (this.shieldActors == null) {
                this.spec.life -= this.damagePool;
            }
        }
        // Damage stages advance only once no shields remain; bodyHealth 100, healthPerPart 25 and
        // life 70 give stage 1.
        if (this.shieldActors == null && this.spec.life > 0.0f) {
            raiseDamageStage((int) ((this.bodyHealth - this.spec.life) / this.healthPerPart));
        }
        if (!silent) {
            if (playSound == null) {
                playSound = "hitBody";
            }
            if (game.context.context.registry.session.prefs.isSoundOn()) {
                // If getting or playing the shield sound throws GdxRuntimeException, the hitBody
                // sound plays instead.
                try {
                    game.context.context.registry.assets.getSound(playSound).play();
                } catch (com.badlogic.gdx.utils.GdxRuntimeException e) {
                    game.context.context.registry.assets.getSound("hitBody").play();
                }
            }
        }
    }

    /**
     * Only a dead fish releases its target here. The game's current value drops by spec.totalLife
     * either way.
     */
    @Override
    public void dispose() {
        if (this.target != null && this.spec.life <= 0.0f) {
            this.target.decreaseCounter();
            if (this.target.getCounter() <= 0) {
                this.target.setCounter(0);
                this.target.onEmpty();
            }
        }
        this.game.setCurrentValue(this.game.getCurrentValue() - this.spec.totalLife);
        super.dispose();
    }

    public ObjectEntry getSpec() {
        return this.spec;
    }

    @Override
    public void setPartFrameDuration(float scale) {
        super.setPartFrameDuration(scale);
        // Keeps each shield's frame timing in step with the body's.
        if (this.shieldActors != null) {
            for (int i = 0; i < this.shieldActors.size(); i++) {
                ((ShieldActor) this.shieldActors.get(i)).update(scale);
            }
        }
    }

    public int getSlot() {
        return this.slot.intValue();
    }

    public void setSlot(int slot) {
        this.slot = Integer.valueOf(slot);
    }

    public int getLevel() {
        return this.level.intValue();
    }

    public void setLevel(int level) {
        this.level = Integer.valueOf(level);
    }

    public Vector2 getPosition() {
        return this.position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public Button2 getLure() {
        return this.lure;
    }

    public void setLure(Button2 lure) {
        this.lure = lure;
    }

    public boolean isEating() {
        return this.eating.booleanValue();
    }

    public void killWithEffect(float deathDelay, AnimationParser effect, String deathSound) {
        startDying(deathDelay, effect, deathSound, false);
    }

    public void startDying(float deathDelay, AnimationParser effect, String deathSound, boolean deathSilent) {
        // playSwim first releases any target, clears eating and reveals the shields.
        playSwim("none");
        List specs = this.game.context.context.registry.creatureData.getSpecialAttackers();
        boolean exists = false;
        int i = 0;
        while (true) {
            if (i >= specs.size()) {
                break;
            }
            // A linear search of the special attackers for an entry of this fish's kind; the first
            // match ends it.
            if (((ObjectEntry) specs.get(i)).kind != getSpec().kind) {
                i++;
            } else {
                exists = true;
                break;
            }
        }
        // A fish of any other kind enters the timed fade that update counts down.
        if (!exists) {
            this.dying = true;
            this.deathDelay = deathDelay;
            this.deathElapsed = 0.0f;
            playAnimation(effect, deathSound, deathSilent);
            return;
        }
        // A special attacker kind only has the effect placed at its position and added to the
        // stage before the animation is cleared. dying is not set, so update never runs the fade
        // for it.
        this.currentAnimation = effect;
        this.currentAnimation.x = this.x;
        this.currentAnimation.y = this.y;
        this.game.selector.addActor(this.currentAnimation);
        clearCurrentAnimation();
    }

    @Override
    public void moveParts(float offsetX, float offsetY) {
        // Shield actors move by the same offset so they stay aligned with the body.
        super.moveParts(offsetX, offsetY);
        if (this.shieldActors != null) {
            for (int i = 0; i < this.shieldActors.size(); i++) {
                ((ShieldActor) this.shieldActors.get(i)).x += offsetX;
                ((ShieldActor) this.shieldActors.get(i)).y += offsetY;
            }
        }
    }

    public boolean isDying() {
        return this.dying;
    }

    /** A fish held by a defender (false) neither swims nor eats until it is let go (true). */
    public void setMovable(boolean movable) {
        this.isPaused = !movable;
    }
}
