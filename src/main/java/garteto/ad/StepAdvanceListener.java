/*
 * Timer callback that only dismisses the tutorial dialog. The step index stays as it is, so the
 * sequence waits for the next action.
 */
package garteto.ad;

import garteto.util.Disposable;
import garteto.util.TimerListener;

class StepAdvanceListener
implements TimerListener {
    final TutorialSequence sequence;

    StepAdvanceListener(TutorialSequence tutorialSequence) {
        this.sequence = tutorialSequence;
    }

    @Override
    public void onTimer(Disposable disposable) {
        this.sequence.dialog.dismiss();
    }
}
