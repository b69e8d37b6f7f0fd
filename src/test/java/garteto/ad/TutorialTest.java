package garteto.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.taldetor.android.fishguard.activity.Launch;

import garteto.screens.DefenderScreen;

/**
 * The tutorial (config.xml's tutorial-action steps) in a level run through the start harness.
 * Pack 1 level 1 offers the Shooter (bubble at 55, 545) and the Oyster (55, 455); its steps are a
 * 3 s text, Select / Add the Oyster, Open_Oyster (3 s after it is placed), Claim, Select / Add the
 * Shooter, Complete_wave. Cells are 100 px, column c and lane r centred at (170 + 100 c, 450 - 100 r).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class TutorialTest {

	private Launch launch;
	private DefenderScreen screen;

	private void play(int pack, int level) throws Exception {
		launch = new Launch();
		launch.openLevel(pack, level);
		screen = (DefenderScreen) launch.stage();
		launch.frames(30);
		if (screen.getIntro() != null) {
			launch.tap(500, 300);
		}
		launch.frames(60);
	}

	/** True when the tutorial panel shows this text once its fade has run. */
	private boolean shows(String text) throws Exception {
		launch.frames(40);
		return launch.dumpText().contains('"' + text + '"');
	}

	@Test
	public void stepsOfThisLevelShowOneByOneAsThePlayerDoesThem() throws Exception {
		play(1, 1);
		assertTrue(shows("Fish are coming! Guard the reef."));
		// A timed text step goes on by itself.
		launch.frames(200);
		assertTrue(shows("Pearls buy defenders. Tap the oyster to pick it."));
		// Picking the Shooter is not the step's creature: the step stays.
		launch.tap(55, 545);
		assertTrue(shows("Pearls buy defenders. Tap the oyster to pick it."));
		launch.tap(55, 455);
		assertTrue(shows("Put the oyster on the sea floor."));
		launch.tap(170, 450);
		assertTrue(shows("The oyster is making a pearl..."));
		// After the second step the menu music has made way for the game music.
		assertNull(launch.game().registry.assets.peekMusic("menuMusic"));
		assertTrue(launch.game().registry.assets.getMusic("gameMusic").isPlaying());
		// The Oyster opens 3 s after it was placed, which reports Open_Oyster.
		launch.frames(200);
		assertTrue(shows("Tap the pearl to collect it."));
		launch.tap(170, 450);
		assertTrue(shows("Now pick the shooter."));
		launch.tap(55, 545);
		assertTrue(shows("Put it in a lane to stop the fish."));
		launch.tap(270, 250);
		assertTrue(shows("Stop the first wave!"));
		assertFalse(launch.dumpText().contains("Blowfish puff up"));
	}
}
