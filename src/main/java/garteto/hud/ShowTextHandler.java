/*
 * Completion callback of animateIn's tween. It puts the current message's text on the label,
 * tweens type 4 back to 1 over 0.3 s, and pauses for the message's delay (2 by default).
 * ReleaseHandler then calls showNext.
 */
package garteto.hud;

import garteto.easing.EaseIn;
import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.tween.Timeline;
import garteto.tween.Tween;

class ShowTextHandler implements ActionListener {

    ShowTextHandler(MessageQueue queue) {
        super();
        owner = queue;
    }

    @Override
    public void onEvent(int type, ActionEvent event) {
        owner.showMessage(owner.current.text);
        Timeline.createSequence().push(Tween.to(owner, 4, 0.3F).target(1.0F).ease(EaseIn.SINE_IN))
                .pushPause(owner.current.delay).setCallback(new ReleaseHandler(this)).start(owner.context.context.context.tweenManager);
    }

    final MessageQueue owner;
}
