package garteto.units2;

import garteto.actions.MoveAction;
import garteto.actions.ParallelAction;
import garteto.actions.RotateAction;
import garteto.actor.AnimatedActor;
import garteto.actor.AnimationClip;
import garteto.actor.CharacterActor;
import garteto.actor.ClipListener;
import garteto.easing.Interpolation;
import garteto.scene2d.Action;

/**
 * Once the attack clip finishes, launches the submarine's projectile from the mouth point of its
 * first part.
 */
class AttackListener implements ClipListener {
    final BombSubmarine fish;

    AttackListener(BombSubmarine bombSubmarine) {
        this.fish = bombSubmarine;
    }

    @Override
    public void onClipFinished(AnimatedActor creature, AnimationClip animation) {
        float distance = Math.abs((this.fish.x - (this.fish.getPart(0)).getMouthPoint().a) - this.fish.attackTarget.x);
        // Flight time grows with horizontal distance. For example, 200 units at a speed scale of
        // 100 takes 2.6.
        float actDuration = (distance / this.fish.game.getSpeedScale()) * 1.3f;
        this.fish.projectile.offsetY = (this.fish.projectile.width * this.fish.projectile.scaleX) / 2.0f;
        this.fish.projectile.offsetX = (this.fish.projectile.height * this.fish.projectile.scaleY) / 2.0f;
        this.fish.projectile.x = this.fish.x - (this.fish.getPart(0)).getMouthPoint().a;
        this.fish.projectile.y = this.fish.y - (this.fish.getPart(0)).getMouthPoint().b;
        this.fish.projectile.color.a = 1.0f;
        this.fish.game.selector.add(this.fish.projectile);
        this.fish.projectile.play(this.fish.projectile.getAnimation().clip);
        // Aims at the target's position shifted by half its width and half its height.
        Action moveAction = MoveAction.obtain(this.fish.attackTarget.x - (this.fish.attackTarget.width / 2.0f), this.fish.attackTarget.y - (this.fish.attackTarget.height / 2.0f), actDuration).setInterpolator(Interpolation.smooth(0.5f));
        // Spin scales the same way, at 620 per unit of scaled distance, so 200 at a scale of 100
        // turns 1240.
        RotateAction rotateAction = RotateAction.obtain((distance / this.fish.game.getSpeedScale()) * 620.0f, actDuration);
        moveAction.setCompletionListener(new BombDamageListener(this));
        this.fish.projectile.play(ParallelAction.obtain(moveAction, rotateAction));
        this.fish.applyThirdEffect("none");
        // Parts without a hit clip get no end listener.
        for (int i = 0; i < this.fish.parts.size(); i++) {
            if (((CharacterActor) this.fish.parts.get(i)).getHitClip() != null) {
                ((CharacterActor) this.fish.parts.get(i)).getHitClip().listener = new BombEndListener(this);
            }
        }
    }
}
