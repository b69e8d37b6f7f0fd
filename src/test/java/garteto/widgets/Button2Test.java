/*
 * Drives a Button2 on an 800×480 Screen through the stage's touch methods in screen pixels. A
 * press inside marks the button pressed, and a release inside then fires its listener once.
 * Dragging out and releasing outside clears pressed and fires nothing.
 */
package garteto.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;

import garteto.ac.AppContext;
import garteto.ac.Display;
import garteto.stage.Screen;

public class Button2Test {

	private int presses;
	private final Screen stage = new Screen(800, 480, true);
	private final Button2 button = new Button2("play");

	@Before
	public void setUp() {
		// The proxy answers getWidth with 800 and every other call with 480, so pixel y maps to
		// stage y as 480 minus y.
		AppContext.display = (Display) Proxy.newProxyInstance(Display.class.getClassLoader(), new Class<?>[] { Display.class },
				(proxy, method, args) -> method.getName().equals("getWidth") ? 800 : 480);
		button.x = 100;
		button.y = 100;
		button.width = 200;
		button.height = 80;
		button.listener = b -> presses++;
		stage.addActor(button);
	}

	@Test
	public void pressAndReleaseInsideFiresTheListener() {
		// Pixel (150, 340) is stage (150, 140), inside the button.
		stage.touchDown(150, 340, 0, 0);
		assertTrue(button.pressed);
		assertEquals(0, presses);
		// Pixel (160, 345) is stage (160, 135), still inside x 100 to 300 and y 100 to 180.
		stage.touchUp(160, 345, 0, 0);
		assertFalse(button.pressed);
		assertEquals(1, presses);
	}

	@Test
	public void releaseOutsideDoesNotFire() {
		stage.touchDown(150, 340, 0, 0);
		// Pixel (600, 50) is stage (600, 430), outside the button on both axes.
		stage.touchDragged(600, 50, 0);
		stage.touchUp(600, 50, 0, 0);
		assertFalse(button.pressed);
		assertEquals(0, presses);
	}
}
