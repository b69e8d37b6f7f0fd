package garteto.ui;

import garteto.lifecycle.Music;

/**
 * Runnable that switches between the two musicScreen states and keeps the dialog's checkbox in
 * step.
 */
class MusicToggleTask implements Runnable {
    final PauseMenuDialog dialog;
    
    MusicToggleTask(final PauseMenuDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void run() {
        // Switch the music off when it is on, otherwise switch it back on
        if (this.dialog.game.renderer.stage.musicScreen.isActive()) {
            // When "menuMusic" is found it is used. "gameMusic" is the fallback in both branches.
            final Music music = this.dialog.game.renderer.audio.findMusic("menuMusic");
            if (music != null) {
                music.reset();
            }
            else {
                this.dialog.game.renderer.audio.getMusic("gameMusic").reset();
            }
            this.dialog.game.renderer.stage.musicScreen.setPaused(false);
            this.dialog.game.renderer.stage.musicScreen.setVisible(false);
            // The checkbox follows the visibility musicScreen has just been given: hidden means
            // unchecked, shown means checked.
            this.dialog.musicToggle.setChecked(false);
        }
        else {
            final Music music2 = this.dialog.game.renderer.audio.findMusic("menuMusic");
            if (music2 != null) {
                music2.setVisible(true);
                music2.show();
            }
            else {
                final Music music3 = this.dialog.game.renderer.audio.getMusic("gameMusic");
                music3.setVisible(true);
                music3.show();
            }
            this.dialog.game.renderer.stage.musicScreen.setPaused(true);
            this.dialog.game.renderer.stage.musicScreen.setVisible(true);
            this.dialog.musicToggle.setChecked(true);
        }
        // Both branches end by hiding the stage.
        this.dialog.game.getStage().hide();
    }
}
