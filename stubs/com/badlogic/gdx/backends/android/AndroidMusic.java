package com.badlogic.gdx.backends.android;

import garteto.lifecycle.PausableScreen;

/**
 * Music stand-in: play, pause, stop (which rewinds) and looping. It
 * keeps that state and outputs no sound.
 */
class AndroidMusic implements PausableScreen {
	boolean playing;
	boolean looping;

	@Override
	public void play() {
		playing = true;
	}

	@Override
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	@Override
	public void pause() {
		playing = false;
	}

	@Override
	public void stop() {
		playing = false;
	}

	@Override
	public boolean isPlaying() {
		return playing;
	}

	@Override
	public void dispose() {
		playing = false;
	}
}
