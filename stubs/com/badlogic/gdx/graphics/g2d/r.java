package com.badlogic.gdx.graphics.g2d;

import garteto.graphics.Texture;

/**
 * Replacement for libGDX's TextureAtlas.AtlasRegion (short name r): a named region of a pack page
 * with the whitespace-stripping data from the pack file. c, i are the offset, j, k the packed size
 * and l, m the original size, all in pixels as written in the pack file.
 */
public class r extends l {
	public String name;
	public int index;
	public int c;
	public int i;
	public int j;
	public int k;
	public int l;
	public int m;

	public r(Texture texture, int x, int y, int width, int height) {
		super(texture, x, y, width, height);
		j = width;
		k = height;
		l = width;
		m = height;
	}
}
