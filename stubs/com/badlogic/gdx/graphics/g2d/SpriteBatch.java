package com.badlogic.gdx.graphics.g2d;

import android.opengl.GLES20;

import garteto.graphics.Color;

/**
 * Stand-in for libGDX's SpriteBatch. The renderer is not rebuilt: the batch keeps
 * its begin/end, colour and blending state and draws nothing.
 */
public class SpriteBatch {
	private final Color color = new Color(1, 1, 1, 1);
	private boolean drawing;
	private boolean blending = true;
	private int blendSrc = GLES20.GL_SRC_ALPHA;
	private int blendDst = GLES20.GL_ONE_MINUS_SRC_ALPHA;

	public void begin() {
		if (drawing) {
			throw new IllegalStateException("end must be called before begin.");
		}
		drawing = true;
	}

	public void end() {
		if (!drawing) {
			throw new IllegalStateException("begin must be called before end.");
		}
		drawing = false;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void setBlendFunction(int srcFunc, int dstFunc) {
		blendSrc = srcFunc;
		blendDst = dstFunc;
	}

	public void disableBlending() {
		blending = false;
	}

	public void enableBlending() {
		blending = true;
	}

	/** Draws nothing. */
	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	/** Draws nothing. */
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}
}
