package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import garteto.av.FileHandle;

/**
 * Stand-in for libGDX's ParticleEffect (also called ParticleEffect in the code). It reads the
 * effect file's emitters just enough to know how long the effect runs (the longest "- Delay -" plus
 * "- Duration -" lowMax, in milliseconds, unless an emitter is continuous), keeps its position and
 * running time, and draws no particles.
 */
public class m {
	private float durationMillis;
	private boolean continuous;
	private float elapsedMillis;
	private float x, y;

	public void load(FileHandle effectFile, TextureAtlas atlas) {
		loadDuration(effectFile);
	}

	public void load(FileHandle effectFile, FileHandle imagesDir) {
		loadDuration(effectFile);
	}

	public void a(FileHandle effectFile, TextureAtlas atlas) {
		load(effectFile, atlas);
	}

	private void loadDuration(FileHandle effectFile) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(effectFile.read()));
		durationMillis = 0;
		continuous = false;
		try {
			String section = "";
			float delay = 0, duration = 0;
			boolean delayActive = false;
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.startsWith("- ")) {
					section = line;
				} else if (line.startsWith("active:") && section.startsWith("- Delay")) {
					delayActive = Boolean.parseBoolean(value(line));
				} else if (line.startsWith("lowMax:") && section.startsWith("- Delay")) {
					delay = Float.parseFloat(value(line));
				} else if (line.startsWith("lowMax:") && section.startsWith("- Duration")) {
					duration = Float.parseFloat(value(line));
				} else if (line.startsWith("continuous:")) {
					continuous |= Boolean.parseBoolean(value(line));
				} else if (line.length() == 0) {
					durationMillis = Math.max(durationMillis, (delayActive ? delay : 0) + duration);
					delay = duration = 0;
					delayActive = false;
				}
			}
			durationMillis = Math.max(durationMillis, (delayActive ? delay : 0) + duration);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error loading effect: " + effectFile.path(), e);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	private static String value(String line) {
		return line.substring(line.indexOf(':') + 1).trim();
	}

	public void start() {
		elapsedMillis = 0;
	}

	public void a() {
		start();
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(float x, float y) {
		setPosition(x, y);
	}

	/** draw(batch, delta): advances the effect by delta seconds; no particles are drawn. */
	public void a(w batch, float delta) {
		elapsedMillis += delta * 1000;
	}

	public boolean isComplete() {
		return !continuous && elapsedMillis >= durationMillis;
	}
}
