package garteto.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import garteto.graphics.Texture;
import garteto.scene.Actor;

/**
 * Draws one region over its box, tinted by its color; sized from the region with a centred origin.
 * A touch inside the box is taken, so images shield what lies under them.
 */
public class ImageActor extends Actor {

	public TextureRegion region;

	public ImageActor(String name, TextureRegion region) {
		super(name);
		this.region = region;
		init();
	}

	public ImageActor(String name, Texture texture) {
		this(name, new TextureRegion(texture));
	}

	/** Sizes the actor to its region, with the origin in the middle. */
	public void init() {
		width = region.getRegionWidth();
		height = region.getRegionHeight();
		originX = width / 2;
		originY = height / 2;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		draw(batch, parentAlpha, region);
	}

	/** Draws the given region over this actor's box, scaled and rotated about its origin. */
	protected void draw(SpriteBatch batch, float parentAlpha, TextureRegion image) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (image.getTexture() == null) {
			return;
		}
		if (scaleX == 1 && scaleY == 1 && rotation == 0) {
			batch.draw(image, x, y, width, height);
		} else {
			batch.draw(image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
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
