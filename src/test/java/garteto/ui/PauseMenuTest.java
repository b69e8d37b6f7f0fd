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
import garteto.scenes.MenuScreen;
import garteto.scenes.Scene;

/**
 * The pause menu (PauseMenuDialog) over a level, run in the game through the start harness.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class PauseMenuTest {

	private Launch h;

	private void waitFor(Class<?> scene, Scene not) throws Exception {
		for (int i = 0; i < 900 && !(scene.isInstance(h.scene()) && h.scene() != not); i++) {
			h.frames(1);
		}
		assertEquals(scene, h.scene().getClass());
	}

	/** Starts the game and plays pack 1 level 3, past its intro. */
	private GameScreen play() throws Exception {
		h = new Launch();
		h.start();
		waitFor(MenuScreen.class, null);
		h.game().registry.session.selectPack(1);
		h.game().registry.session.setLevel(3);
		h.game().showScene(1);
		waitFor(GameScreen.class, null);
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
		waitFor(GameScreen.class, level);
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
		waitFor(LoadingScene.class, null);

		h.game().showScene(1);
		waitFor(GameScreen.class, null);
		h.frames(30);
		h.key(KeyEvent.KEYCODE_MENU);
		h.click("levelSelectBtn");
		waitFor(IntroScreen.class, null);
	}

	@Test
	public void musicSwitchedOffStaysOffAfterARestart() throws Exception {
		play();
		PausableScreen music = h.game().registry.assets.getMusic("gameMusic");
		assertTrue(music.isActive());
		h.key(KeyEvent.KEYCODE_MENU);
		h.click("musicToggle");
		assertFalse(music.isActive());
		assertFalse(h.game().registry.session.prefs.isMusicOn());

		h.controller.pause().stop().destroy();
		play();
		assertFalse(h.game().registry.session.prefs.isMusicOn());
		assertFalse(h.game().registry.assets.getMusic("gameMusic").isActive());
		h.key(KeyEvent.KEYCODE_MENU);
		assertFalse(((ToggleButton) h.find("musicToggle")).isChecked());
	}
}
