package garteto.screens;

import garteto.units2.ShieldedFish;
import garteto.ui.AddAttackerDialog;

class ShowActorDialogRunnable implements Runnable {
    final WaveManager owner;
    private final ShieldedFish actor;

    ShowActorDialogRunnable(WaveManager owner, ShieldedFish actor) {
        this.owner = owner;
        this.actor = actor;
    }

    @Override
    public void run() {
        // The actor's wave and base position are read when the runnable runs, not when it was
        // created.
        new AddAttackerDialog(this.owner.screen.context.context.activity, this.owner.screen, this.actor.getLevel(), this.actor.getPosition(), this.actor).show();
    }
}
