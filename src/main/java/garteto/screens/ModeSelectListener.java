package garteto.screens;

import garteto.tween.TweenBase;
import garteto.tween.TweenListener;
import garteto.util.Constants;

class ModeSelectListener implements TweenListener {
    final ComicScreen owner;

    ModeSelectListener(ComicScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int type, TweenBase source) {
        // Test mode skips level lookup and goes straight to screen 0.
        if (Constants.testMode) {
            this.owner.context.game.switchScreen(0);
        } else {
            this.owner.context.game.state = this.owner.context.game.renderer.saveManager.packProgress.getLastLevel(this.owner.context.game.renderer.saveManager.getSelectedPack());
            // A stored last level of 0 is treated as level 1. The result is saved with setLevel
            // before the screen switch. The same steps appear in ModeSelectCallback, and the two
            // should be kept matching.
            if (this.owner.context.game.state == 0) {
                this.owner.context.game.state += 1;
            }

            this.owner.context.game.renderer.saveManager.setLevel(this.owner.context.game.state);
            this.owner.context.game.switchScreen(1);
        }
    }
}
