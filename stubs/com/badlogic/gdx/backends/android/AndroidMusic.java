package com.badlogic.gdx.backends.android;

import garteto.lifecycle.PausableScreen;

/**
 * Music stand-in: show plays, hide pauses, reset stops and rewinds, setVisible sets looping. It
 * keeps that state and outputs no sound.
 */
class AndroidMusic implements PausableScreen {
	boolean playing;
	boolean looping;

	@Override
	public void show() {
		playing = true;
	}

	@Override
	public void setVisible(boolean looping) {
		this.looping = looping;
	}

	@Override
	public void hide() {
		playing = false;
	}

	@Override
	public void reset() {
		playing = false;
	}

	@Override
	public boolean isActive() {
		return playing;
	}

	@Override
	public void dispose() {
		playing = false;
	}
}
