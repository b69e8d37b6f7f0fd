package garteto.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.taldetor.android.fishguard.activity.Launch;

import garteto.actor.PackItem;
import garteto.level.GamePreferences;
import garteto.loader.GameSession;
import garteto.scene.Actor;
import garteto.scene.BaseScreen;
import garteto.scenes.GameScreen;
import garteto.scenes.IntroScreen;
import garteto.scenes.MenuScene;
import garteto.scenes.MenuScreen;
import garteto.scenes.SplashScene;

/**
 * The pack carousel (scene 4), the comic (scene 6) and the level list (scene 0), run in the game
 * through the start harness. config.xml has four packs of three levels; pack 2 needs 20% of the
 * earlier levels done, pack 3 45%, pack 4 70%.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class PackCarouselTest {

	/** The centred card's button (Start, Play or Start over) in stage coordinates. */
	private static final float BUTTON_X = 512, BUTTON_Y = 105;

	private Launch launch;
	private GameSession session;
	private GamePreferences prefs;

	@Before
	public void setUp() throws Exception {
		launch = new Launch();
		launch.start();
		session = launch.game().registry.session;
		prefs = session.prefs;
		launch.waitFor(MenuScreen.class);
	}

	private PackageSelectScreen carousel() throws Exception {
		launch.game().showScene(4);
		launch.waitFor(IntroScreen.class);
		launch.frames(40);
		return (PackageSelectScreen) launch.stage();
	}

	private PackItem card(PackageSelectScreen carousel, int packId) {
		return (PackItem) carousel.packageButtons.get(packId - 1);
	}

	private boolean locked(PackageSelectScreen carousel, int packId) {
		return card(carousel, packId).isHighlighted();
	}

	/** The lock icon is the last thing laid on the card's content. */
	private Actor lockIcon(PackageSelectScreen carousel, int packId) {
		BaseScreen content = (BaseScreen) card(carousel, packId).children.get(0);
		return content.children.get(content.children.size() - 1);
	}

	/** The unlock animation fades the card's Start button in. */
	private boolean unlocking(PackageSelectScreen carousel, int packId) throws Exception {
		return launch.game().tweenManager.containsTarget(card(carousel, packId).startButton);
	}

	private void showAllUnlockAnimations() {
		for (int pack = 2; pack <= 4; pack++) {
			prefs.setPackAnimShown(pack, true);
		}
	}

	@Test
	public void packsLockByTheShareOfEarlierLevelsDoneAndUnlockOnce() throws Exception {
		PackageSelectScreen carousel = carousel();
		assertFalse(locked(carousel, 1));
		assertTrue(locked(carousel, 2));

		// Swiped to the centre, a locked pack only wobbles its lock when tapped.
		launch.drag(700, 300, 600, 300, 10);
		launch.frames(40);
		assertEquals(1, carousel.selectedIndex);
		launch.tap(BUTTON_X, 300);
		launch.frames(5);
		Actor lockIcon = lockIcon(carousel, 2);
		assertTrue(lockIcon.rotation != -7);
		// The wobble swings back to the lock's tilt.
		launch.frames(60);
		assertEquals(-7, lockIcon.rotation, 0);
		launch.tap(BUTTON_X, BUTTON_Y);
		launch.frames(60);
		assertSame(carousel, launch.stage());
		assertEquals(1, carousel.selectedIndex);
		assertTrue(locked(carousel, 2));

		// Level 1 of pack 1 done: 1 of 3 earlier levels (33%) opens pack 2 but not pack 3 (1 of 6).
		// It is shown opening once, and remembered.
		prefs.setLevel(1, 2);
		carousel = carousel();
		assertTrue(unlocking(carousel, 2));
		assertTrue(locked(carousel, 3));
		launch.frames(200);
		assertFalse(locked(carousel, 2));
		assertTrue(prefs.isPackAnimShown(2));
		// It is centred, and its Start works at once: the card is back to full size after the unlock.
		assertEquals(1, carousel.selectedIndex);
		launch.tap(BUTTON_X, BUTTON_Y);
		launch.waitFor(SplashScene.class);
		assertEquals(2, session.getPack());

		carousel = carousel();
		assertFalse(locked(carousel, 2));
		assertFalse(unlocking(carousel, 2));
		assertTrue(locked(carousel, 3));
	}

	@Test
	public void startRunsTheComicThenLevelOne() throws Exception {
		carousel();
		launch.tap(BUTTON_X, BUTTON_Y);
		launch.waitFor(SplashScene.class);
		launch.waitFor(GameScreen.class);
		assertEquals(1, session.getPack());
		assertEquals(1, session.getLevel());
	}

	@Test
	public void skippingTheComicEntersTheLevelOnce() throws Exception {
		carousel();
		launch.tap(BUTTON_X, BUTTON_Y);
		launch.waitFor(SplashScene.class);
		launch.frames(40);
		launch.tap(934, 50);
		launch.waitFor(GameScreen.class);
		Object level = launch.scene();
		// The comic's own end (about 11 s for pack 1) must not start the level again.
		launch.frames(750);
		assertSame(level, launch.scene());
		assertEquals(1, session.getLevel());
	}

	@Test
	public void playResumesTheSavedLevelAndStartOverBeginsAgain() throws Exception {
		showAllUnlockAnimations();
		prefs.setLevel(1, 3);
		carousel();
		launch.tap(BUTTON_X, BUTTON_Y);
		launch.waitFor(GameScreen.class);
		assertEquals(3, session.getLevel());

		// Past the last of its three levels the pack is complete and offers Start over.
		prefs.setLevel(1, 4);
		carousel();
		launch.tap(BUTTON_X, BUTTON_Y);
		launch.waitFor(GameScreen.class);
		assertEquals(1, session.getLevel());
	}

	@Test
	public void tappingALevelInTheLevelListPlaysIt() throws Exception {
		launch.game().showScene(0);
		launch.waitFor(MenuScene.class);
		// The second cell of the first row: x 120..220, y 490..590.
		launch.tap(170, 540);
		launch.waitFor(GameScreen.class);
		assertEquals(2, session.getLevel());
	}
}
