/*
 * Push button over ImageActor: a touch inside its box presses it, the pressed region is drawn
 * while held, and releasing that same pointer inside the box tells the listener.
 */
package garteto.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Push button: a touch inside presses it (drawn with the pressed region) and holds the pointer;
 * releasing that pointer inside the box tells the listener.
 */
public class Button2 extends ImageActor {

	public ButtonListener listener;
	public boolean pressed;
	/**
	 * The pointer that pressed the button; only its release counts.
	 */
	public int touchId;
	public TextureRegion pressedRegion;

	public Button2(String name) {
		this(name, new TextureRegion(), new TextureRegion());
	}

	public Button2(String name, TextureRegion region) {
		this(name, region, region);
	}

	public Button2(String name, TextureRegion region, TextureRegion pressedRegion) {
		super(name, region);
		this.pressedRegion = pressedRegion;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		draw(batch, parentAlpha, pressed ? pressedRegion : region);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// A second finger is ignored while one already holds the button.
		if (pressed || hit(x, y) == null) {
			return false;
		}
		pressed = true;
		touchId = pointer;
		stage.setFocus(this, pointer);
		return true;
	}

	@Override
	public boolean touchUp(float x, float y, int pointer) {
		if (!pressed || pointer != touchId) {
			return false;
		}
		pressed = false;
		stage.setFocus(null, pointer);
		// Releasing outside the box still clears the press but calls no listener, so dragging off
		// cancels.
		if (hit(x, y) != null && listener != null) {
			listener.onPressed(this);
		}
		return true;
	}
}
