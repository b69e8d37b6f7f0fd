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
        // The selected wave and position are read from the owner when the runnable runs, not when it
        // was created.
        new AddAttackerDialog(this.owner.screen.context.context.activity, this.owner.screen, this.owner.selectedWave, this.owner.selectedPosition, this.actor).show();
    }
}
