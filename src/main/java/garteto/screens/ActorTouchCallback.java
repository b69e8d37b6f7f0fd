/*
 * When its button is pressed, it wraps itself and the stored attacker in a ResumeRunnable and
 * posts that to the activity's UI thread.
 */
package garteto.screens;

import garteto.units2.ShieldedFish;
import garteto.widgets.Button2;
import garteto.widgets.ButtonListener;

class ActorTouchCallback implements ButtonListener {
    final WaveManager owner;

    private final ShieldedFish actor;

    ActorTouchCallback(WaveManager owner, ShieldedFish actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public void onPressed(Button2 button) {
        this.owner.screen.context.context.activity.runOnUiThread(new ResumeRunnable(this, this.actor));
    }
}
