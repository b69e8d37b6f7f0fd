/*
 * Checks the tween engine moving an Actor: a single Tween and a sequence Timeline are started on
 * one TweenTimeline, which the test steps by hand with update calls in seconds, reading the
 * actor's x and y and a callback counter after each step. setUp runs before each test and
 * registers the Actor accessor and the attribute limit before any tween is built.
 */
package garteto.tween;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import garteto.easing.EaseIn;
import garteto.level.ActorAccessor;
import garteto.scene.Actor;

public class TweenTest {

	private final TweenTimeline manager = new TweenTimeline();
	private int calls;

	@Before
	public void setUp() {
		// As LoadingActivity.create does.
		TweenSetup.registerAccessor(Actor.class, new ActorAccessor());
		TweenSetup.setAttributeLimit(5);
	}

	private static Actor actor() {
		return new Actor("a") {
			@Override
			public void draw(SpriteBatch batch, float parentAlpha) {
			}

			@Override
			public Actor hit(float x, float y) {
				return null;
			}
		};
	}

	@Test
	public void tweenMovesActorToTargetWithItsEaseAndCallsBackOnceAtTheEnd() {
		Actor actor = actor();
		actor.x = 10;
		Tween.to(actor, 1, 1f).target(110, 40).ease(EaseIn.QUAD).setCallback((type, source) -> calls++).start(manager);
		manager.update(0.5f);
		// Quadratic ease-in: half the time, a quarter of the way.
		assertEquals(35, actor.x, 1e-4);
		// y starts at 0, so a quarter of the way to 40 is 10, while x goes 10 + 100 × 0.25 = 35.
		assertEquals(10, actor.y, 1e-4);
		assertEquals(0, calls);
		// 1.1 s is past the 1 s duration, so both values land exactly on the target.
		manager.update(0.6f);
		assertEquals(110, actor.x, 0);
		assertEquals(40, actor.y, 0);
		// A further update does not call back again, and the finished tween no longer holds the
		// actor.
		manager.update(1f);
		assertEquals(1, calls);
		assertFalse(manager.containsTarget(actor));
	}

	@Test
	public void sequenceRunsItsPartsInOrderWithThePause() {
		Actor actor = actor();
		Timeline.createSequence()
				.push(Tween.to(actor, 1, 1f).target(10, 0))
				.pushPause(0.5f)
				.push(Tween.to(actor, 1, 1f).target(10, 20))
				.setCallback((type, source) -> calls++).start(manager);
		manager.update(0.5f);
		// No ease is set here and 0.5 s gives half of 10, so the motion is linear.
		assertEquals(5, actor.x, 1e-4);
		assertEquals(0, actor.y, 0);
		manager.update(0.8f);
		// 1.3 s: first part done, pausing.
		assertEquals(10, actor.x, 0);
		assertEquals(0, actor.y, 0);
		manager.update(0.7f);
		// 2.0 s: half way through the second part, which started from where the first ended.
		assertEquals(10, actor.x, 1e-4);
		assertEquals(10, actor.y, 1e-4);
		assertEquals(0, calls);
		// 2.6 s covers 1 s + 0.5 s pause + 1 s with 0.1 s over; the sequence's one callback fires
		// only then.
		manager.update(0.6f);
		assertEquals(20, actor.y, 0);
		assertEquals(1, calls);
	}
}
