package garteto.screens;

import garteto.ui.AddWaveDialog;

/**
 * Opens an AddWaveDialog (the wave count) on the game activity, bound to the owner's screen.
 */
class ShowWaveCountDialogRunnable implements Runnable {
    final EditWaveButtonListener owner;

    ShowWaveCountDialogRunnable(EditWaveButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AddWaveDialog(this.owner.owner.context.context.activity, this.owner.owner).show();
    }
}
