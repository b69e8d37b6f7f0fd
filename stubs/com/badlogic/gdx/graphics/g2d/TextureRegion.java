package com.badlogic.gdx.graphics.g2d;

import garteto.graphics.Texture;

/**
 * Replacement for libGDX's TextureRegion: a rectangle of a texture, kept as pixel size and texture
 * coordinates. Nothing is uploaded or drawn.
 */
public class TextureRegion {
	Texture texture;
	float u, v, u2, v2;
	int regionWidth, regionHeight;

	public TextureRegion() {
	}

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		float invWidth = 1f / Math.max(1, texture.getWidth());
		float invHeight = 1f / Math.max(1, texture.getHeight());
		u = x * invWidth;
		v = y * invHeight;
		u2 = (x + width) * invWidth;
		v2 = (y + height) * invHeight;
		regionWidth = Math.abs(width);
		regionHeight = Math.abs(height);
	}

	public TextureRegion(Texture texture, float u, float v, float u2, float v2) {
		this.texture = texture;
		this.u = u;
		this.v = v;
		this.u2 = u2;
		this.v2 = v2;
		regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
		regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
	}

	public TextureRegion(TextureRegion region) {
		texture = region.texture;
		u = region.u;
		v = region.v;
		u2 = region.u2;
		v2 = region.v2;
		regionWidth = region.regionWidth;
		regionHeight = region.regionHeight;
	}

	public Texture getTexture() {
		return texture;
	}

	/** Region width in pixels. */
	public int getRegionWidth() {
		return regionWidth;
	}

	/** Region height in pixels. */
	public int getRegionHeight() {
		return regionHeight;
	}

	/** Mirrors the texture coordinates horizontally and/or vertically. */
	public void flip(boolean x, boolean y) {
		if (x) {
			float temp = u;
			u = u2;
			u2 = temp;
		}
		if (y) {
			float temp = v;
			v = v2;
			v2 = temp;
		}
	}
}
