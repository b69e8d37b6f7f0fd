/*
 * Checks the Disposable timer through a callback that bumps a counter: a repeating timer fires
 * once for each full interval of update time until stopped, and a one-shot fires once and then
 * stops.
 */
package garteto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class DisposableTest {

	private int fired;

	@Test
	public void repeatingTimerFiresEveryIntervalUntilStopped() {
		Disposable timer = new Disposable(1f, true, t -> fired++, null);
		timer.update(0.6f);
		assertEquals(0, fired);
		// Together 0.6 + 0.6 s crosses the 1 s interval once.
		timer.update(0.6f);
		assertEquals(1, fired);
		timer.update(1f);
		assertEquals(2, fired);
		timer.stop();
		timer.update(5f);
		assertEquals(2, fired);
		assertFalse(timer.isRunning());
	}

	@Test
	public void oneShotTimerFiresOnceAndStops() {
		Disposable timer = new Disposable(0.5f, false, t -> fired++, null);
		timer.update(0.5f);
		timer.update(0.5f);
		assertEquals(1, fired);
		assertFalse(timer.isRunning());
	}
}
