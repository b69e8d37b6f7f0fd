/*
 * Runs the game inside a libGDX AndroidApplication. onCreate sets the global screen size in
 * Constants, reads the package version code, registers a crash-report activity and installs a
 * LoadingActivity as the application listener. onKeyDown maps the menu and back keys to scene
 * changes based on which Scene the LoadingActivity currently shows. It consumes the key when it
 * acts and otherwise falls back to default handling. onDestroy stops the manager's listeners and
 * then ends the process.
 */
package com.taldetor.android.fishguard.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.firegnom.rat.ExceptionHandler;
import com.taldetor.android.AppLog;
import com.taldetor.android.activity.ExceptionReportActivity;

import garteto.screens.DefenderScreen;
import garteto.scenes.GameScreen;
import garteto.scenes.IntroScreen;
import garteto.scenes.LoadingIconScene;
import garteto.scenes.LoadingScene;
import garteto.scenes.MenuScene;
import garteto.scenes.Scene;
import garteto.scenes.SplashScene;
import garteto.game.LoadingActivity;
import garteto.util.Constants;
import garteto.util.Utils;

public class FishGuardActivity extends AndroidApplication {

    /**
     * Stays 1 if the package lookup fails.
     */
    public int versionCode = 1;

    private LoadingActivity screenManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useWakelock = true;
        cfg.useGL20 = false;
        
        // The detected size is used only to set smallScreen when the closest width is 320.
        int[] res = Utils.findClosestResolution(this);
        Constants.screenSize[0] = res[0];
        Constants.screenSize[1] = res[1];
        if (res[0] == 320)
            Constants.smallScreen = true;
        // the detected resolution is always overridden with a fixed one
        Constants.screenSize[0] = 600;
        Constants.screenSize[1] = 1024;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppLog.enabled = false;
        
        // Registered before initialize, so the handler is in place before the game starts.
        ExceptionHandler.register(this, ExceptionReportActivity.class);
        
        screenManager = new LoadingActivity(this);
        initialize(screenManager, cfg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:
            // Menu acts only on a GameScreen, where it begins loading; on other scenes it reaches
            // the default handler.
            if (screenManager.getScreen() instanceof GameScreen) {
                screenManager.beginLoading();
                return true;
            }
            break;
        case KeyEvent.KEYCODE_BACK:
            Scene scene = screenManager.getScreen();
            // On a GameScreen the checks run in order: an open intro is queued to the manager
            // instead of handled on this thread, then a hidden screen, then an active
            // DefenderScreen, else scene 4. Every path consumes the key.
            if (scene instanceof GameScreen) {
                if (((GameScreen) scene).getStage().getIntro() != null) {
                    screenManager.queueTask(new ActivityBackRunnable(this, scene));
                    return true;
                } else if (((GameScreen) scene).isHidden()) {
                    screenManager.showScene(4);
                    return true;
                } else if (DefenderScreen.isActive()) {
                    screenManager.beginLoading();
                    return true;
                } else {
                    screenManager.showScene(4);
                    return true;
                }
            }
            if (scene instanceof MenuScene) {
                screenManager.showScene(4);
                return true;
            }
            if (scene instanceof IntroScreen) {
                screenManager.showScene(5);
                return true;
            }
            if (scene instanceof LoadingScene) {
                screenManager.showScene(1);
                return true;
            }
            // Back is swallowed while the loading icon shows.
            if (scene instanceof LoadingIconScene) {
                return true;
            }
            if (scene instanceof SplashScene) {
                screenManager.showScene(4);
                return true;
            }
            // Any other scene, or a null one, reaches the default handler.
            break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        screenManager.finishListeners();
        super.onDestroy();
        // Killing the process after super.onDestroy means static state such as Constants starts
        // fresh on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
