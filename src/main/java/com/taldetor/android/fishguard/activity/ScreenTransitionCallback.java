/*
 * Finishes a switch begun by FishGuardScreenHolder.setScreen. When the outgoing scene reports its
 * transition done, it disposes that scene, makes the queued one the holder's screen and starts
 * showing it.
 */
package com.taldetor.android.fishguard.activity;

import garteto.scenes.Scene;
import garteto.scenes.SceneListener;

class ScreenTransitionCallback implements SceneListener {
    private final Scene nextScreen;
    final FishGuardScreenHolder owner;

    ScreenTransitionCallback(FishGuardScreenHolder owner, Scene nextScreen) {
        this.owner = owner;
        this.nextScreen = nextScreen;
    }

    @Override
    public void onTransitionDone() {
        this.owner.screen.dispose();
        this.owner.screen = nextScreen;
        this.owner.screen.onShowStart();
    }
}
