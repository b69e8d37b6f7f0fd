/*
 * Checks how actions change an actor's alpha and position over successive update calls, and that
 * each completion listener fires exactly once. This covers a fade-out, the fade-in that scenes run
 * on the stage root, and a parallel action that ends only when its longer part ends.
 */
package garteto.actions;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import garteto.scene.BaseScreen;
import garteto.stage.Screen;
import garteto.widgets.ImageActor;

public class FadeOutActionTest {

	/**
	 * JUnit makes a new instance for each test method, so this count of listener calls starts at
	 * zero in every test.
	 */
	private int calls;

	@Test
	public void fadeOutEndsAtZeroAndCallsItsListenerOnce() {
		ImageActor actor = new ImageActor("a", new TextureRegion());
		actor.color.a = 0.8f;
		actor.addAction(FadeOutAction.obtain(1f).setCompletionListener(action -> calls++));
		actor.update(0.5f);
		// Half of the 1 s fade has run, so alpha is expected at 0.8 × (1 − 0.5) = 0.4.
		assertEquals(0.4f, actor.color.a, 1e-5);
		assertEquals(0, calls);
		// Elapsed time is now 1.1 s, past the duration, so alpha must end at exactly 0 and the
		// listener fires.
		actor.update(0.6f);
		assertEquals(0, actor.color.a, 0);
		assertEquals(1, calls);
		// A finished action must not call its listener again on later updates.
		actor.update(1f);
		assertEquals(1, calls);
	}

	@Test
	public void sceneFadeInTakesTheRootFromZeroToOpaque() {
		// As the scenes' onShowStart does.
		Screen stage = new Screen(800, 480, true);
		stage.getRoot().color.a = 0f;
		stage.getRoot().addAction(ScaleAction.obtain(0.5f).setCompletionListener(action -> calls++));
		stage.update(0.25f);
		assertEquals(0.5f, stage.getRoot().color.a, 1e-5);
		stage.update(0.25f);
		assertEquals(1f, stage.getRoot().color.a, 0);
		assertEquals(1, calls);
	}

	@Test
	public void parallelEndsWithItsLongerPart() {
		// The rising price bubble: a 3 s move and a 2 s fade-out.
		BaseScreen bubble = new BaseScreen();
		bubble.addAction(ParallelAction.obtain(MoveAction.obtain(0, 150, 3f), FadeOutAction.obtain(2f)).setCompletionListener(action -> calls++));
		bubble.update(2f);
		assertEquals(0, bubble.color.a, 0);
		// At 2 s the fade has ended with alpha 0, while the 3 s move is at 2/3 of 150 = 100, so no
		// completion yet.
		assertEquals(100, bubble.y, 1e-4);
		assertEquals(0, calls);
		bubble.update(1f);
		assertEquals(150, bubble.y, 0);
		assertEquals(1, calls);
	}
}
