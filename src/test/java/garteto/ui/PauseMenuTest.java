package garteto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.taldetor.android.fishguard.activity.Launch;

import garteto.lifecycle.PausableScreen;
import garteto.scenes.GameScreen;
import garteto.scenes.IntroScreen;
import garteto.scenes.LoadingScene;

/**
 * The pause menu (PauseMenuDialog) over a level, run in the game through the start harness.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class PauseMenuTest {

	private Launch launch;

	/** Starts the game and plays pack 1 level 3, past its intro. */
	private GameScreen play() throws Exception {
		launch = new Launch();
		launch.openLevel(1, 3);
		launch.frames(30);
		launch.tap(500, 300);
		launch.frames(30);
		return (GameScreen) launch.scene();
	}

	private boolean menuShown() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof PauseMenuDialog && d.isShowing();
	}

	@Test
	public void menuPausesTheLevelAndEachButtonDoesItsJob() throws Exception {
		GameScreen level = play();
		launch.key(KeyEvent.KEYCODE_MENU);
		assertTrue(menuShown());
		assertTrue(level.paused);
		launch.click("continueBtn");
		assertFalse(menuShown());
		assertFalse(level.paused);

		// BACK while the level runs opens the menu too; Reload plays the same level again.
		launch.key(KeyEvent.KEYCODE_BACK);
		assertTrue(menuShown());
		launch.click("reloadBtn");
		launch.waitFor(GameScreen.class);
		assertEquals(3, launch.game().registry.session.getLevel());
		launch.frames(30);
		launch.tap(500, 300);

		// Coming back to the app in a level (past its intro) opens the menu; Level edit opens the
		// editor.
		launch.controller.pause();
		launch.controller.resume();
		launch.frames(2);
		assertTrue(menuShown());
		launch.click("levelEditBtn");
		launch.waitFor(LoadingScene.class);

		launch.game().showScene(1);
		launch.waitFor(GameScreen.class);
		launch.frames(30);
		launch.key(KeyEvent.KEYCODE_MENU);
		launch.click("levelSelectBtn");
		launch.waitFor(IntroScreen.class);
	}

	@Test
	public void leavingATutorialLevelForTheEditorStopsItsMenuMusic() throws Exception {
		launch = new Launch();
		launch.openLevel(1, 1);
		launch.frames(30);
		launch.tap(500, 300);
		launch.frames(30);
		PausableScreen music = launch.game().registry.assets.peekMusic("menuMusic");
		assertTrue(music.isPlaying());
		// Level edit leaves the level for the editor.
		launch.game().showScene(2);
		launch.waitFor(LoadingScene.class);
		assertFalse(music.isPlaying());
	}

	@Test
	public void musicSwitchedOffStaysOffAfterARestart() throws Exception {
		play();
		PausableScreen music = launch.game().registry.assets.getMusic("gameMusic");
		assertTrue(music.isPlaying());
		launch.key(KeyEvent.KEYCODE_MENU);
		launch.click("musicToggle");
		assertFalse(music.isPlaying());
		assertFalse(launch.game().registry.session.prefs.isMusicOn());

		launch.controller.pause().stop().destroy();
		play();
		assertFalse(launch.game().registry.session.prefs.isMusicOn());
		assertFalse(launch.game().registry.assets.getMusic("gameMusic").isPlaying());
		launch.key(KeyEvent.KEYCODE_MENU);
		assertFalse(((ToggleButton) launch.find("musicToggle")).isChecked());
	}
}
