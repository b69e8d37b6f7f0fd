package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

import garteto.av.FileHandle;

/**
 * Stand-in for libGDX's ParticleEffect. The renderer is
 * not rebuilt: load reads the effect file through, so a missing or unreadable file fails as it
 * would in libGDX, and the effect keeps its position and running time but draws no particles.
 */
public class ParticleEffect {
	private float x, y;
	private float elapsed;

	public void load(FileHandle effectFile, TextureAtlas atlas) {
		readThrough(effectFile);
	}

	public void load(FileHandle effectFile, FileHandle imagesDir) {
		readThrough(effectFile);
	}

	private static void readThrough(FileHandle effectFile) {
		InputStream input = effectFile.read();
		try {
			byte[] buffer = new byte[1024];
			while (input.read(buffer) != -1) {
			}
			input.close();
		} catch (IOException e) {
			throw new GdxRuntimeException("Error loading effect: " + effectFile.path(), e);
		}
	}

	public void start() {
		elapsed = 0;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Advances the effect by delta seconds; no particles are drawn. */
	public void draw(SpriteBatch batch, float delta) {
		elapsed += delta;
	}
}
