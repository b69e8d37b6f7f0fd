package garteto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

	private Launch h;

	/** Starts the game and plays pack 1 level 3, past its intro. */
	private GameScreen play() throws Exception {
		h = new Launch();
		h.openLevel(1, 3);
		h.frames(30);
		h.tap(500, 300);
		h.frames(30);
		return (GameScreen) h.scene();
	}

	private boolean menuShown() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof PauseMenuDialog && d.isShowing();
	}

	@Test
	public void menuPausesTheLevelAndEachButtonDoesItsJob() throws Exception {
		GameScreen level = play();
		h.key(KeyEvent.KEYCODE_MENU);
		assertTrue(menuShown());
		assertTrue(level.paused);
		h.click("continueBtn");
		assertFalse(menuShown());
		assertFalse(level.paused);

		// BACK while the level runs opens the menu too; Reload plays the same level again.
		h.key(KeyEvent.KEYCODE_BACK);
		assertTrue(menuShown());
		h.click("reloadBtn");
		h.waitFor(GameScreen.class);
		assertEquals(3, h.game().registry.session.getLevel());
		h.frames(30);
		h.tap(500, 300);

		// Coming back to the app in a level (past its intro) opens the menu; Level edit opens the
		// editor.
		h.controller.pause();
		h.controller.resume();
		h.frames(2);
		assertTrue(menuShown());
		h.click("levelEditBtn");
		h.waitFor(LoadingScene.class);

		h.game().showScene(1);
		h.waitFor(GameScreen.class);
		h.frames(30);
		h.key(KeyEvent.KEYCODE_MENU);
		h.click("levelSelectBtn");
		h.waitFor(IntroScreen.class);
	}

	@Test
	public void leavingATutorialLevelForTheEditorStopsItsMenuMusic() throws Exception {
		h = new Launch();
		h.openLevel(1, 1);
		h.frames(30);
		h.tap(500, 300);
		h.frames(30);
		PausableScreen music = h.game().registry.assets.peekMusic("menuMusic");
		assertTrue(music.isPlaying());
		// Level edit leaves the level for the editor.
		h.game().showScene(2);
		h.waitFor(LoadingScene.class);
		assertFalse(music.isPlaying());
	}

	@Test
	public void musicSwitchedOffStaysOffAfterARestart() throws Exception {
		play();
		PausableScreen music = h.game().registry.assets.getMusic("gameMusic");
		assertTrue(music.isPlaying());
		h.key(KeyEvent.KEYCODE_MENU);
		h.click("musicToggle");
		assertFalse(music.isPlaying());
		assertFalse(h.game().registry.session.prefs.isMusicOn());

		h.controller.pause().stop().destroy();
		play();
		assertFalse(h.game().registry.session.prefs.isMusicOn());
		assertFalse(h.game().registry.assets.getMusic("gameMusic").isPlaying());
		h.key(KeyEvent.KEYCODE_MENU);
		assertFalse(((ToggleButton) h.find("musicToggle")).isChecked());
	}
}
