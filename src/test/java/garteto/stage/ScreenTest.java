package garteto.stage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import garteto.ac.AppContext;
import garteto.ac.Display;
import garteto.scene.BaseScreen;
import garteto.widgets.ImageActor;

public class ScreenTest {

	private final List<String> log = new ArrayList<String>();
	// 800 x 400 stage on a 400 x 200 pixel display: one pixel is two stage units, y flipped.
	private final Screen stage = new Screen(800, 400, true);

	/** An image that, like the game's buttons, holds the pointer it was touched with. */
	private class Probe extends ImageActor {
		private boolean held;

		Probe(String name, float x, float y) {
			super(name, new TextureRegion());
			this.x = x;
			this.y = y;
			width = 100;
			height = 100;
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			if (hit(x, y) == null) {
				return false;
			}
			stage.setFocus(this, pointer);
			held = true;
			log.add(name + " down " + x + "," + y);
			return true;
		}

		@Override
		public boolean touchDragged(float x, float y, int pointer) {
			if (!held && hit(x, y) == null) {
				return false;
			}
			log.add(name + " drag " + x + "," + y);
			return true;
		}

		@Override
		public boolean touchUp(float x, float y, int pointer) {
			stage.setFocus(null, pointer);
			held = false;
			log.add(name + " up " + x + "," + y);
			return true;
		}
	}

	@Before
	public void setUp() {
		AppContext.display = (Display) Proxy.newProxyInstance(Display.class.getClassLoader(), new Class<?>[] { Display.class },
				(proxy, method, args) -> method.getName().equals("getWidth") ? 400 : 200);
		stage.addActor(new Probe("bottom", 0, 0));
		BaseScreen group = new BaseScreen();
		group.x = 50;
		group.y = 50;
		group.scaleX = group.scaleY = 2;
		group.addActor(new Probe("top", 0, 0));
		stage.addActor(group);
	}

	@Test
	public void touchGoesToTheTopActorUnderItInItsOwnCoordinates() {
		// Pixel (35, 165) is stage (70, 70): inside both, and 10,10 inside the scaled group's child.
		stage.touchDown(35, 165, 0, 0);
		assertEquals("[top down 10.0,10.0]", log.toString());
	}

	@Test
	public void dragAndReleaseFollowTheActorHoldingThePointer() {
		stage.touchDown(35, 165, 0, 0);
		// Stage (10, 10) is outside "top" but over "bottom": the drag still goes to "top".
		stage.touchDragged(5, 195, 0);
		stage.touchUp(5, 195, 0, 0);
		// Released, the pointer is free again: the next drag is offered to what lies under it.
		stage.touchDragged(5, 195, 0);
		assertEquals("[top down 10.0,10.0, top drag -20.0,-20.0, top up -20.0,-20.0, bottom drag 10.0,10.0]", log.toString());
	}
}
