/*
 * Listener handed to MessageQueue's timer, and the one place that steps countdown messages on each
 * timer call.
 */
package garteto.hud;

import garteto.tween.Tween;
import garteto.util.Disposable;
import garteto.util.TimerListener;

class CountdownHandler implements TimerListener {

    CountdownHandler(MessageQueue queue) {
        super();
        owner = queue;
    }

    @Override
    public void onTimer(Disposable timer) {
        // At zero the timer is reset and stopped, and the queue advances only if a countdown
        // message is the one being shown.
        if (owner.countdown <= 0) {
            owner.timer.reset();
            owner.timer.stop();
            if (owner.countingDown) {
                owner.showNext();
            }
        } else if (!owner.countingDown) {
            // While a countdown message still waits in the queue, countingDown is false, so ticks
            // only lower the number without showing it.
            owner.countdown--;
        } else {
            // While shown, each tick tweens type 4 on the queue to 0 over 0.3 s, and
            // CountdownTickHandler then shows and lowers the number.
            Tween.to(owner, 4, 0.3F).target(0.0F).start(owner.context.context.context.tweenManager).setCallback(new CountdownTickHandler(this));
        }
    }

    final MessageQueue owner;
}
