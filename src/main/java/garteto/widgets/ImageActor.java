package garteto.widgets;

import com.badlogic.gdx.graphics.g2d.l;

import garteto.graphics.Texture;
import garteto.scene.Actor;

/**
 * Draws one region over its box, tinted by its color; sized from the region with a centred origin.
 * A touch inside the box is taken, so images shield what lies under them.
 */
public class ImageActor extends Actor {

	public l region;

	public ImageActor(String name, l region) {
		super(name);
		this.region = region;
		init();
	}

	public ImageActor(String name, Texture texture) {
		this(name, new l(texture));
	}

	/** Sizes the actor to its region, with the origin in the middle. */
	public void init() {
		width = region.i();
		height = region.j();
		originX = width / 2;
		originY = height / 2;
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.w batch, float parentAlpha) {
		draw(batch, parentAlpha, region);
	}

	/** Draws the given region over this actor's box, scaled and rotated about its origin. */
	protected void draw(com.badlogic.gdx.graphics.g2d.w batch, float parentAlpha, l image) {
		batch.a(color.r, color.g, color.b, color.a * parentAlpha);
		if (image.h() == null) {
			return;
		}
		if (scaleX == 1 && scaleY == 1 && rotation == 0) {
			batch.a(image, x, y, width, height);
		} else {
			batch.a(image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return hit(x, y) != null;
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && y > 0 && x < width && y < height ? this : null;
	}
}
