/*
 * Runnable that asks the pause dialog's game to show scene 4 when run.
 */
package garteto.ui;

class ActionFourTask implements Runnable {
    final PauseMenuDialog dialog;
    
    ActionFourTask(final PauseMenuDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        this.dialog.game.showScene(4);
    }
}
