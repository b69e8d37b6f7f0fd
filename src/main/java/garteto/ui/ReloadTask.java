/*
 * Runnable that, when the current screen is a GameScreen, notifies the game's listeners of a
 * "reload" event with that screen's stage. It then shows scene 1 in every case.
 */
package garteto.ui;

import garteto.scenes.GameScreen;

class ReloadTask implements Runnable {
    final PauseMenuDialog dialog;
    
    ReloadTask(final PauseMenuDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        if (this.dialog.game.screen instanceof GameScreen) {
            this.dialog.game.notifyListeners("reload", ((GameScreen)this.dialog.game.screen).getStage(), null);
        }
        this.dialog.game.showScene(1);
    }
}
