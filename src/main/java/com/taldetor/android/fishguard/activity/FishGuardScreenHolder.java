/*
 * Forwards AppListener lifecycle calls to the current Scene and ignores them while none is set.
 * setScreen shows the first scene at once. Later switches attach a ScreenTransitionCallback to the
 * old scene and start its hide; the callback swaps in the new scene when the transition is done.
 */
package com.taldetor.android.fishguard.activity;

import garteto.ac.AppContext;
import garteto.ac.AppListener;
import garteto.scenes.Scene;

public abstract class FishGuardScreenHolder implements AppListener {

    public Scene screen;

    @Override
    public void dispose() {
        if (this.screen != null)
            this.screen.dispose();
    }

    @Override
    public void pause() {
        if (this.screen != null)
            this.screen.show();
    }

    @Override
    public void resume() {
        if (this.screen != null)
            this.screen.hide();
    }

    @Override
    public void render() {
        if (this.screen != null)
            this.screen.render(AppContext.display.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        if (this.screen != null)
            this.screen.resize(width, height);
    }

    /**
     * Until onTransitionDone runs, screen and getScreen still refer to the old scene.
     */
    public void setScreen(Scene newScreen) {
        if (this.screen != null) {
            this.screen.listener = new ScreenTransitionCallback(this, newScreen);
            this.screen.onHideStart();
        } else {
            this.screen = newScreen;
            this.screen.onShowStart();
        }
    }

    public Scene getScreen() {
        return this.screen;
    }
    
}
