package garteto.screens;

import garteto.dialogs.LevelInfoDialog;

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
        new LevelInfoDialog(this.owner.owner.context.game.activity, this.owner.owner).show();
    }
}
