/*
 * Completion callback of a countdown tick's tween: it shows the queue's current countdown value
 * through showMessage, lowers it by one, then plays a tween sequence on the queue.
 */
package garteto.hud;

import garteto.easing.EaseIn;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.tween.Timeline;
import garteto.tween.Tween;

class CountdownTickHandler implements ActionListener {

    CountdownTickHandler(CountdownHandler handler) {
        super();
        owner = handler;
    }

    @Override
    public void onEvent(int type, ActionEvent event) {
        // Shows the value before lowering it, so a countdown of 3 shows 3, 2 and 1 on successive
        // ticks, and CountdownHandler then sees 0 and stops the timer.
        owner.owner.showMessage((new StringBuilder()).append("").append(owner.owner.countdown).toString());
        owner.owner.countdown--;
        // Fade in while popping the number up, then shrink it back to normal size
        Timeline.createSequence().beginParallel()
                .push(Tween.to(owner.owner, 4, 0.3F).target(1.0F).ease(EaseIn.SINE_IN))
                .push(Tween.to(owner.owner, 8, 0.3F).target(owner.owner.rightMarginFactor, owner.owner.rightMarginFactor, 0.4F).ease(EaseIn.SINE_IN)).end()
                .push(Tween.to(owner.owner, 8, 0.4F).target(1.0F, 1.0F).ease(EaseIn.SINE_IN)).start(owner.owner.context.context.context.tweenManager);
    }

    final CountdownHandler owner;
}
