package garteto.actor;

import garteto.scene.Actor;

/**
 * Flips between the idle and active regions on each press.
 */
public class ToggleItem extends Actor {

	public Painter										clickListener;
	public boolean										toggled		= false;
	protected boolean									pressed		= false;
	public final com.badlogic.gdx.graphics.g2d.l		activeRegion;
	public final com.badlogic.gdx.graphics.g2d.l		idleRegion;

	/**
	 * With the name alone, the size stays zero and both regions are built empty.
	 */
	public ToggleItem(String name) {
		super(name);
		activeRegion = new com.badlogic.gdx.graphics.g2d.l();
		idleRegion = new com.badlogic.gdx.graphics.g2d.l();
	}

	public ToggleItem(String name, com.badlogic.gdx.graphics.g2d.l idle, com.badlogic.gdx.graphics.g2d.l active) {
		super(name);
		// Size comes from the idle region. The active region is drawn stretched to the same size.
		this.width = idle.i();
		this.height = idle.j();
		// Centre origin, so scale and rotation pivot on the middle.
		originX = width / 2;
		originY = height / 2;
		idleRegion = new com.badlogic.gdx.graphics.g2d.l(idle);
		activeRegion = new com.badlogic.gdx.graphics.g2d.l(active);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.w batch, float parentAlpha) {
		com.badlogic.gdx.graphics.g2d.l image = toggled ? activeRegion : idleRegion;
		// Multiplies alpha by parentAlpha, so fading a parent fades this too.
		batch.a(color.r, color.g, color.b, color.a * parentAlpha);
		if (image.h() != null) {
			if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0) {
				batch.a(image, x, y, width, height);
			} else {
				batch.a(image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Toggles on touch down, not on release. pressed blocks a second toggle until touchUp.
		if (hit(x, y) != null && !pressed) {
			pressed = true;
			toggled = !toggled;
			focusManager.setFocus(this, pointer);
			if (clickListener != null) {
				clickListener.paint(this);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		if (pressed) {
			pressed = false;
			// Releases focus for the same pointer that took it.
			focusManager.setFocus(null, pointer);
			pressed = false;
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(float x, float y, int pointer) {

		// Drags are never consumed.
		return false;
	}

	@Override
	public Actor hit(float x, float y) {
		// Strict bounds, so edges miss.
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}
}
