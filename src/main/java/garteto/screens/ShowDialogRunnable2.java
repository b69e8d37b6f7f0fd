package garteto.screens;

import garteto.ui.AddWaveDialog;

/**
 * Opens a LevelInfoDialog on the game activity, bound to the owner's screen.
 */
class ShowDialogRunnable2 implements Runnable {
    final UiPostListener owner;

    ShowDialogRunnable2(UiPostListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AddWaveDialog(this.owner.owner.context.context.activity, this.owner.owner).show();
    }
}
