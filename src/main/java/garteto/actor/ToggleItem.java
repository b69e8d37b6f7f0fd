/*
 * Two-image toggle actor. Each touch down inside its bounds flips toggled, takes stage focus for
 * that pointer and calls the optional listener's onToggle. Draw picks the active or idle region
 * from toggled, and touch up releases the focus. Drags are never claimed.
 */
package garteto.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import garteto.scene.Actor;

public class ToggleItem extends Actor {

	public Painter										clickListener;
	public boolean										toggled		= false;
	protected boolean									pressed		= false;
	public final TextureRegion		activeRegion;
	public final TextureRegion		idleRegion;

	/**
	 * Both regions start empty with no texture, so draw skips drawing.
	 */
	public ToggleItem(String name) {
		super(name);
		activeRegion = new TextureRegion();
		idleRegion = new TextureRegion();
	}

	public ToggleItem(String name, TextureRegion idle, TextureRegion active) {
		super(name);
		// Size and the centered origin come from the idle region; the active region is drawn
		// stretched to the same size.
		this.width = idle.getRegionWidth();
		this.height = idle.getRegionHeight();
		originX = width / 2;
		originY = height / 2;
		// Copies the given regions, so later changes to the caller's region objects do not show
		// here.
		idleRegion = new TextureRegion(idle);
		activeRegion = new TextureRegion(active);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion image = toggled ? activeRegion : idleRegion;
		// Multiplies by parentAlpha, so a fading parent fades this actor too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (image.getTexture() != null) {
			// The plain draw is used only when there is no scale or rotation; otherwise the draw
			// with origin, scale and rotation applies.
			if (this.scaleX == 1 && this.scaleY == 1 && this.rotation == 0) {
				batch.draw(image, x, y, width, height);
			} else {
				batch.draw(image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// pressed blocks a second flip, for example from another pointer, until touchUp clears it.
		if (hit(x, y) != null && !pressed) {
			pressed = true;
			toggled = !toggled;
			// Focus is taken for this pointer here and released in touchUp.
			stage.setFocus(this, pointer);
			if (clickListener != null) {
				clickListener.onToggle(this);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		if (pressed) {
			pressed = false;
			stage.setFocus(null, pointer);
			pressed = false;
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(float x, float y, int pointer) {

		// Returns false, so drags are never claimed.
		return false;
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}
}
