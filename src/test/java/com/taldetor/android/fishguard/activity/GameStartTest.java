/*
 * Drives the game under Robolectric in a 1024x600 landscape configuration, using the Launch
 * harness to create the activity, advance 16 ms frames and send taps and keys, then checks which
 * scene is shown and which intent was started. A second test calls LoadingActivity.setScreen
 * directly and records which Scene callbacks run for its first scene.
 */
package com.taldetor.android.fishguard.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import garteto.game.LoadingActivity;
import garteto.scenes.Scene;
import garteto.util.Constants;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class GameStartTest {

    @Test
    public void launchShowsTheTitleMenuWhosePlayAndLikeWorkAndBackLeavesTheCarouselForIt() throws Exception {
        Launch launch = new Launch();
        launch.start();
        launch.frames(120);
        assertEquals("MenuScreen", launch.scene().getClass().getSimpleName());
        // Tap points are stage coordinates with y counted up from the bottom, so y 28 is a strip
        // near the bottom edge. The tap starts an activity whose data must be the like URL, read
        // back from the application shadow.
        launch.tap(954, 28);
        assertEquals(Constants.LIKE_URL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        launch.tap(70, 28);
        launch.frames(120);
        assertEquals("IntroScreen", launch.scene().getClass().getSimpleName());

        // The back key goes to the current activity, and after 120 frames the menu must be the
        // scene again.
        launch.key(KeyEvent.KEYCODE_BACK);
        launch.frames(120);
        assertEquals("MenuScreen", launch.scene().getClass().getSimpleName());
    }

    @Test
    public void theFirstSceneIsShownWithoutBeingDisposed() {
        final List<String> calls = new ArrayList<String>();
        Scene first = new Scene(null) {
            public void render(float delta) {}
            public void resize(int width, int height) {}
            public void onShowStart() { calls.add("showStart"); }
            public void onHideStart() {}
            public void show() {}
            public void hide() {}
            public void dispose() { calls.add("dispose"); }
        };
        // Setting the first screen must record only the show callback, so dispose is not called on
        // the scene being shown.
        new LoadingActivity(null).setScreen(first);
        assertEquals(Arrays.asList("showStart"), calls);
    }
}
