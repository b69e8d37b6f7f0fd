/*
 * Timer callback that reports a Text action with no actor; an active sequence accepts it, so the
 * next step is shown.
 */
package garteto.ad;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class TextStepListener
implements TimerListener {
    final TutorialSequence sequence;

    TextStepListener(TutorialSequence tutorialSequence) {
        this.sequence = tutorialSequence;
    }

    @Override
    public void onTimer(Disposable disposable) {
        this.sequence.onAction("Text", this.sequence.screen, null);
    }
}
