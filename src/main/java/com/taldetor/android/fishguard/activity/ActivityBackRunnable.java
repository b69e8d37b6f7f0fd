/*
 * Queued by FishGuardActivity when back is pressed while a GameScreen has an intro. run() casts
 * the held scene to GameScreen and passes that intro to its own listener's onResult.
 */
package com.taldetor.android.fishguard.activity;

import garteto.scenes.GameScreen;
import garteto.scenes.Scene;

class ActivityBackRunnable implements Runnable {
    
    private final Scene screen;
    final FishGuardActivity activity;
    
    ActivityBackRunnable(FishGuardActivity activity, Scene screen) {
        this.activity = activity;
        this.screen = screen;
    }
    
    @Override
    public void run() {
        ((GameScreen) screen).getStage().getIntro().listener.onResult(((GameScreen) screen).getStage().getIntro());
    }
}
