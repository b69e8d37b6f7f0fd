/*
 * Runs when a SpecialAttackUnit's special clip ends and launches the hook. It switches the effect
 * to "hook", starts the hook's show clip, moves the body into special-to-swim, and wires
 * EndAttackListener, HookHitListener and HookEndListener to the matching end clips. The hook
 * starts at the unit's centre and heads toward targetUnit, and its speed and frame timing are
 * derived from that distance.
 */
package garteto.units2;

import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;
import garteto.graphics.TextureFilter;
import garteto.creature.CreatureLayer;

class IntroListener implements ClipListener {
    final SpecialAttackUnit unit;

    IntroListener(SpecialAttackUnit owner) {
        this.unit = owner;
    }

    @Override
    public void onClipFinished(AnimatedActor source, AnimationClip clip) {
        this.unit.setEffect("hook");
        this.unit.effectAnimation.setFrame(this.unit.effectAnimation.getShowStartClip().startFrame);
        this.unit.playSpecialToSwim("none");
        for (int i = 0; i < this.unit.parts.size(); i++) {
            if (this.unit.parts.get(i).getSpecialToSwimEndClip() != null) {
                this.unit.parts.get(i).getSpecialToSwimEndClip().listener = new EndAttackListener(this);
            }
        }
        this.unit.effectAnimation.getShowEndClip().listener = new HookHitListener(this);
        this.unit.effectAnimation.getHideEndClip().listener = new HookEndListener(this);
        this.unit.effectAnimation.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        float x = this.unit.x + (this.unit.width / 2.0f);
        // The hook is placed a third of its height below the unit's centre, then a further 150
        // below that.
        float y = (this.unit.y + (this.unit.height / 2.0f)) - (this.unit.effectAnimation.height / 3.0f);
        this.unit.effectAnimation.x = x;
        this.unit.effectAnimation.y = y - 150.0f;
        // without a target the sprite is timed for a fixed distance and not added to the scene
        float distance = 300.0f;
        if (this.unit.targetUnit != null) {
            float toX = (x - this.unit.targetUnit.x) - (this.unit.targetUnit.width / 2.0f);
            // Example: a target whose centre is 600 px left of the unit's centre gives toX 600 and
            // speedX -2.
            this.unit.effectAnimation.speedX = -(toX / 300.0f);
            this.unit.game.selector.addActor(this.unit.effectAnimation);
            distance = toX;
        }
        // Frame duration scales with distance over the attack range in pixels. Example: 300 / (3 ×
        // 100 cell size) gives 1.0 × defaultFrameDuration.
        this.unit.effectAnimation.setFrameDuration(((distance / (this.unit.attackDistance * this.unit.game.selector.grid.cellWidth)) * CreatureLayer.defaultFrameDuration));
    }
}
