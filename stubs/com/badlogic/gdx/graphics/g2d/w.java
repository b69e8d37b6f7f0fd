package com.badlogic.gdx.graphics.g2d;

import garteto.graphics.Color;

/**
 * Stand-in for libGDX's SpriteBatch (short name w). The renderer is not rebuilt: the batch keeps
 * its begin/end, colour and blending state and draws nothing.
 */
public class w {
	private final Color color = new Color(1, 1, 1, 1);
	private boolean drawing;
	private boolean blending = true;
	private int blendSrc = 770;
	private int blendDst = 771;

	/** begin */
	public void a() {
		if (drawing) {
			throw new IllegalStateException("end must be called before begin.");
		}
		drawing = true;
	}

	/** end */
	public void b() {
		if (!drawing) {
			throw new IllegalStateException("begin must be called before end.");
		}
		drawing = false;
	}

	/** setColor */
	public void a(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** setBlendFunction */
	public void a(int srcFunc, int dstFunc) {
		blendSrc = srcFunc;
		blendDst = dstFunc;
	}

	/** disableBlending */
	public void d() {
		blending = false;
	}

	/** enableBlending */
	public void e() {
		blending = true;
	}

	/** draw(region, x, y, width, height): draws nothing. */
	public void a(l region, float x, float y, float width, float height) {
	}

	/** draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation): draws nothing. */
	public void a(l region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}
}
