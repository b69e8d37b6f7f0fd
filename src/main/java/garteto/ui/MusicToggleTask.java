package garteto.ui;

import garteto.lifecycle.PausableScreen;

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
        if (this.dialog.game.registry.session.prefs.isMusicOn()) {
            // When "menuMusic" is found it is used. "gameMusic" is the fallback in both branches.
            final PausableScreen music = this.dialog.game.registry.assets.peekMusic("menuMusic");
            if (music != null) {
                music.reset();
            }
            else {
                this.dialog.game.registry.assets.getMusic("gameMusic").reset();
            }
            this.dialog.game.registry.session.prefs.setSoundOn(false);
            this.dialog.game.registry.session.prefs.setMusicOn(false);
            // The checkbox follows the visibility musicScreen has just been given: hidden means
            // unchecked, shown means checked.
            this.dialog.musicToggle.setChecked(false);
        }
        else {
            final PausableScreen music2 = this.dialog.game.registry.assets.peekMusic("menuMusic");
            if (music2 != null) {
                music2.setVisible(true);
                music2.show();
            }
            else {
                final PausableScreen music3 = this.dialog.game.registry.assets.getMusic("gameMusic");
                music3.setVisible(true);
                music3.show();
            }
            this.dialog.game.registry.session.prefs.setSoundOn(true);
            this.dialog.game.registry.session.prefs.setMusicOn(true);
            this.dialog.musicToggle.setChecked(true);
        }
        // Both branches end by hiding the stage.
        this.dialog.game.getScreen().hide();
    }
}
