/*
 * Timer callback that opens the tutorial's stored tower and then reports Open_Oyster to the
 * sequence, which accepts that key and moves on to the next step.
 */
package garteto.ad;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class OysterOpenListener
implements TimerListener {
    final TutorialSequence sequence;

    OysterOpenListener(TutorialSequence tutorialSequence) {
        this.sequence = tutorialSequence;
    }

    @Override
    public void onTimer(Disposable disposable) {
        this.sequence.tower.open();
        this.sequence.onAction("Open_Oyster", this.sequence.screen, this.sequence.tower);
    }
}
