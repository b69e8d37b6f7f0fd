package garteto.screens;

import garteto.tween.ActionEvent;
import garteto.tween.ActionListener;
import garteto.util.Constants;

class ComicEndListener implements ActionListener {
    final ComicScreen owner;

    ComicEndListener(ComicScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, ActionEvent source) {
        // Test mode skips level lookup and goes straight to screen 0.
        if (Constants.testMode) {
            this.owner.context.context.showScene(0);
        } else {
            this.owner.context.context.level = this.owner.context.context.registry.session.prefs.getLevel(this.owner.context.context.registry.session.getPack());
            // A stored last level of 0 is treated as level 1. The result is saved with setLevel
            // before the screen switch. The same steps appear in SkipComicListener, and the two
            // should be kept matching.
            if (this.owner.context.context.level == 0) {
                this.owner.context.context.level += 1;
            }

            this.owner.context.context.registry.session.setLevel(this.owner.context.context.level);
            this.owner.context.context.showScene(1);
        }
    }
}
