package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import garteto.ac.Display;
import garteto.graphics.DisplayMode;
import garteto.graphics.GlApi;

/**
 * Display service of the Android backend replacement: the size and density come from the display
 * metrics, the frame time from the uptime clock, and GL is the no-op stand-in.
 */
class AndroidGraphics implements Display {
	/** Longest frame step handed to the game, in seconds, so a stalled loop doesn't jump ahead. */
	static final float MAX_DELTA = 0.1f;

	private final DisplayMetrics metrics;
	private final GlApi gl = new AndroidGL();
	private long lastFrameMillis = SystemClock.uptimeMillis();
	private float deltaTime;

	AndroidGraphics(DisplayMetrics metrics) {
		this.metrics = metrics;
	}

	/** Starts a frame: the delta becomes the time since the previous frame started. */
	void frameStart() {
		long now = SystemClock.uptimeMillis();
		deltaTime = Math.min(MAX_DELTA, (now - lastFrameMillis) / 1000f);
		lastFrameMillis = now;
	}

	/** After a pause the first frame's delta counts from here, not from before the pause. */
	void resetClock() {
		lastFrameMillis = SystemClock.uptimeMillis();
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public GlApi getGL() {
		return gl;
	}

	@Override
	public int getWidth() {
		return metrics.widthPixels;
	}

	@Override
	public int getHeight() {
		return metrics.heightPixels;
	}

	@Override
	public float getDensity() {
		return metrics.density;
	}

	@Override
	public boolean isFullscreen() {
		return true;
	}

	@Override
	public boolean supportsExtension(String extension) {
		return false;
	}

	@Override
	public DisplayMode getDisplayMode() {
		return new DisplayMode();
	}
}
