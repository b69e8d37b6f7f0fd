/*
 * A shielded fish that jumps to another lane after losing enough health. takeDamage checks the
 * share of combined health lost and, while teleports remain, calls teleport. teleport takes the
 * fish off its lane, picks a new one and plays a disappear special whose end hands over to a
 * PositionSpawnListener, and TeleportArrivalListener completes the arrival. While teleportPending
 * is true, beginEating and startDying do nothing.
 */
package garteto.units2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import java.util.List;

import garteto.actor.AnimationParser;
import garteto.creature.CreatureLayer;
import garteto.model.FrameData;
import garteto.model.ObjectEntry;
import garteto.screens.BaseEditorScreen;
import garteto.shield.ShieldActor;
import garteto.towers.Tower;
import garteto.units.BaseUnit;

public class TeleportFish extends ShieldedFish {
    /**
     * Counts teleports started so far, compared against maxTeleports from the teleport_max_count
     * property.
     */
    private int teleportCount = 0;
    private int maxTeleports = 0;
    /**
     * Set when a teleport starts and cleared on arrival; blocks eating and dying in between.
     */
    boolean teleportPending = false;
    /**
     * The lane index chosen by teleport; TeleportArrivalListener makes it the fish's slot.
     */
    int teleportTarget = 0;
    public boolean teleported = false;
    private String teleportMaxCountKey = "teleport_max_count";

    public TeleportFish(ObjectEntry data, List shields, BaseEditorScreen game, int index) {
        super(data, shields, game);
        // Integer.valueOf throws NumberFormatException if the property is absent or not an
        // integer.
        this.maxTeleports = Integer.valueOf(this.spec.properties.get(this.teleportMaxCountKey)).intValue();
        this.index = index;
    }

    @Override
    public void playSwim(String nextState) {
        super.playSwim(nextState);
        // Set on every call, even when the inherited version does nothing because the fish is
        // dying.
        this.teleported = true;
    }

    /**
     * Same as the inherited version, but refused while a teleport is pending, and shields end with
     * a ShieldAttackEndListener.
     */
    @Override
    public void beginEating(CreatureLayer target) {
        if (!this.dying && !this.teleportPending) {
            this.eating = true;
            this.target = target;
            if (this.target instanceof BaseUnit) {
                ((BaseUnit) this.target).setTarget(this);
            } else if (this.target instanceof Tower) {
                ((Tower) this.target).setTarget(this);
            }
            if (this.target.getCounter() <= 0) {
                this.target.setCounter(0);
            }
            this.target.increaseCounter();
            this.target.refreshTarget();
            playAttack("eating");
            if (this.shieldActors != null) {
                for (int i = 0; i < this.shieldActors.size(); i++) {
                    ((ShieldActor) this.shieldActors.get(i)).getRoot().setFrame(((ShieldActor) this.shieldActors.get(i)).getRoot().getAttackStartClip().startFrame);
                    ((ShieldActor) this.shieldActors.get(i)).getRoot().getAttackEndClip().listener = new ShieldAttackEndListener(this);
                }
            }
        }
    }

    @Override
    public void startDying(float deathDelay, AnimationParser effect, String deathSound, boolean deathSilent) {
        // A death requested during a pending teleport is dropped, and nothing records it for a
        // later call. Otherwise the steps match the inherited version.
        if (!this.teleportPending) {
            playSwim("none");
            List specs = this.game.context.context.registry.creatureData.getSpecialAttackers();
            boolean exists = false;
            int i = 0;
            while (true) {
                if (i >= specs.size()) {
                    break;
                }
                if (((ObjectEntry) specs.get(i)).kind != getSpec().kind) {
                    i++;
                } else {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                this.dying = true;
                this.deathDelay = deathDelay;
                this.deathElapsed = 0.0f;
                playAnimation(effect, deathSound, deathSilent);
                return;
            }
            this.currentAnimation = effect;
            this.currentAnimation.x = this.x;
            this.currentAnimation.y = this.y;
            this.game.selector.addActor(this.currentAnimation);
            clearCurrentAnimation();
        }
    }

    public void teleport() {
        if (this.spec.life > 0.0f) {
            // x is capped at the last column's left edge, so a fish still right of the grid maps
            // to the last column; y is taken at mid-height.
            Vector2 tilePoint = this.game.selector.grid.getCellAt(Math.min(this.x, this.game.selector.grid.x + (this.game.selector.grid.columnCount - 1) * this.game.selector.grid.cellWidth), this.y + (this.height / 2.0f));
            // MathUtils.random(int, int) includes both ends, so any lane can come up.
            this.teleportTarget = MathUtils.random(0, this.game.selector.grid.rowCount - 1);
            // never teleport into the current lane
            if (this.teleportTarget == getSlot()) {
                // A clash moves the target to the next lane, or to the previous one from the last
                // lane; with rowCount 5 and slot 4, a roll of 4 becomes 3.
                this.teleportTarget = getSlot() + 1;
                if (this.teleportTarget >= this.game.selector.grid.rowCount) {
                    this.teleportTarget = getSlot() - 1;
                }
            }
            this.game.selector.paths.get(getSlot()).attackers.remove(this);
            // The fish has already left its current lane's attackers; TeleportArrivalListener adds
            // it to the new lane.
            Vector2 targetPoint = this.game.selector.grid.getCellPosition(Math.max((int) tilePoint.x - 1, 0), this.teleportTarget);
            playSpecial("teleportFishDisappear");
            for (int i = 0; i < this.parts.size(); i++) {
                if (this.parts.get(i).getSpecialEndClip() != null) {
                    this.parts.get(i).getSpecialEndClip().listener = new PositionSpawnListener(this, targetPoint);
                }
            }
            // Counted when the teleport starts, not when it lands.
            this.teleportCount++;
        }
    }

    public boolean isTeleportPending() {
        return this.teleportPending;
    }

    @Override
    public void takeDamage(FrameData data, boolean silent) {
        super.takeDamage(data, silent);
        // Share of combined health lost. maxHealth 200 with 130 left gives 35, which is enough to
        // teleport.
        float percent = (100.0f * (this.maxHealth - this.spec.life)) / this.maxHealth;
        // Teleports only once 30 percent or more is lost, while teleports remain and no teleport
        // or death is under way.
        if (percent >= 30.0f && this.teleportCount < this.maxTeleports && !this.teleportPending && !this.dying) {
            this.teleportPending = true;
            // Clearing eating makes update stop calling digest for the old target.
            this.eating = false;
            teleport();
        }
    }
}
