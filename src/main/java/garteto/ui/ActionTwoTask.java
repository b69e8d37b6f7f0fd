/*
 * Runnable that asks the pause dialog's game to show scene 2 when run.
 */
package garteto.ui;

class ActionTwoTask implements Runnable {
    final PauseMenuDialog dialog;
    
    ActionTwoTask(final PauseMenuDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        this.dialog.game.showScene(2);
    }
}
