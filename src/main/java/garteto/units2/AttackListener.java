/*
 * Launches a bomb from a BombSubmarine once its attack clip ends. The fish's shared effect actor
 * is placed at the mouth, then flown to the bomb target while spinning, and a BombDamageListener
 * takes over when the move completes. The fish is then sent from its special state back toward
 * swimming, with a BombEndListener waiting on each part's closing clip.
 */
package garteto.units2;

import garteto.actions.MoveAction;
import garteto.actions.ParallelAction;
import garteto.actions.RotateAction;
import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.ClipListener;
import garteto.easing.Interpolation;
import garteto.scene2d.Action;

class AttackListener implements ClipListener {
    final BombSubmarine fish;

    AttackListener(BombSubmarine bombSubmarine) {
        this.fish = bombSubmarine;
    }

    @Override
    public void onClipFinished(AnimatedActor creature, AnimationClip animation) {
        // This is the horizontal gap from the mouth point to the target. Dividing it by the
        // projectile speed gives the flight time, padded by 1.3. For example, 300 at speed 600
        // gives 0.5, so the flight lasts 0.65.
        float distance = Math.abs((this.fish.x - (this.fish.getPart(0)).getMouthPoint().x) - this.fish.bombTarget.x);
        float actDuration = (distance / this.fish.game.getProjectileSpeed()) * 1.3f;
        this.fish.effectAnimation.originY = (this.fish.effectAnimation.width * this.fish.effectAnimation.scaleX) / 2.0f;
        this.fish.effectAnimation.originX = (this.fish.effectAnimation.height * this.fish.effectAnimation.scaleY) / 2.0f;
        this.fish.effectAnimation.x = this.fish.x - (this.fish.getPart(0)).getMouthPoint().x;
        this.fish.effectAnimation.y = this.fish.y - (this.fish.getPart(0)).getMouthPoint().y;
        this.fish.effectAnimation.color.a = 1.0f;
        this.fish.game.selector.addActor(this.fish.effectAnimation);
        this.fish.effectAnimation.setFrame(this.fish.effectAnimation.getShowStartClip().startFrame);
        Action moveAction = MoveAction.obtain(this.fish.bombTarget.x - (this.fish.bombTarget.width / 2.0f), this.fish.bombTarget.y - (this.fish.bombTarget.height / 2.0f), actDuration).setInterpolator(Interpolation.smooth(0.5f));
        // The spin uses the same distance-to-speed ratio at 620 per unit, so a ratio of 0.5 gives
        // 310 over the 0.65 flight.
        RotateAction rotateAction = RotateAction.obtain((distance / this.fish.game.getProjectileSpeed()) * 620.0f, actDuration);
        moveAction.setCompletionListener(new BombDamageListener(this));
        this.fish.effectAnimation.addAction(ParallelAction.obtain(moveAction, rotateAction));
        this.fish.playSpecialToSwim("none");
        for (int i = 0; i < this.fish.parts.size(); i++) {
            if (this.fish.parts.get(i).getSpecialToSwimEndClip() != null) {
                this.fish.parts.get(i).getSpecialToSwimEndClip().listener = new BombEndListener(this);
            }
        }
    }
}
