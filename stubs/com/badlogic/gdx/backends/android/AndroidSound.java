package com.badlogic.gdx.backends.android;

import garteto.lifecycle.UpdatableScreen;

/**
 * Sound stand-in: keeps whether it was last played or stopped and at which volume; no sound is
 * output.
 */
class AndroidSound implements UpdatableScreen {
	boolean playing;
	float volume = 1;

	@Override
	public void play() {
		play(1);
	}

	/** Plays at the given volume. */
	@Override
	public void play(float volume) {
		this.volume = volume;
		playing = true;
	}

	@Override
	public void stop() {
		playing = false;
	}

	@Override
	public void dispose() {
		playing = false;
	}
}
