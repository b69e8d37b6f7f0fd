package garteto.ui;

import garteto.lifecycle.PausableScreen;

/**
 * Runnable that switches the music off or on and keeps the dialog's checkbox in step.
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
                music.stop();
            }
            else {
                this.dialog.game.registry.assets.getMusic("gameMusic").stop();
            }
            this.dialog.game.registry.session.prefs.setSoundOn(false);
            this.dialog.game.registry.session.prefs.setMusicOn(false);
            // The checkbox follows the music: off means unchecked, on means checked.
            this.dialog.musicToggle.setChecked(false);
        }
        else {
            final PausableScreen music = this.dialog.game.registry.assets.peekMusic("menuMusic");
            if (music != null) {
                music.setLooping(true);
                music.play();
            }
            else {
                final PausableScreen gameMusic = this.dialog.game.registry.assets.getMusic("gameMusic");
                gameMusic.setLooping(true);
                gameMusic.play();
            }
            this.dialog.game.registry.session.prefs.setSoundOn(true);
            this.dialog.game.registry.session.prefs.setMusicOn(true);
            this.dialog.musicToggle.setChecked(true);
        }
        // Both branches end by hiding the stage.
        this.dialog.game.getScreen().hide();
    }
}
