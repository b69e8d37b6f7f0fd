/*
 * Runnable that hides the game's current screen, reached through the pause dialog.
 */
package garteto.ui;

class RefreshTask implements Runnable {
    final PauseMenuDialog dialog;
    
    RefreshTask(final PauseMenuDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        this.dialog.game.getScreen().hide();
    }
}
