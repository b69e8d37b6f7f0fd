package com.badlogic.gdx.backends.android;

import garteto.ac.AssetLoader;
import garteto.av.FileHandle;
import garteto.lifecycle.PausableScreen;
import garteto.lifecycle.UpdatableScreen;

/**
 * Audio service of the Android backend replacement. The audio device is not rebuilt: sounds and
 * music are stand-ins that keep their state and play nothing, so no audio file is read.
 */
class AndroidAudio implements AssetLoader {
	@Override
	public UpdatableScreen newSound(FileHandle file) {
		return new AndroidSound();
	}

	@Override
	public PausableScreen newMusic(FileHandle file) {
		return new AndroidMusic();
	}
}
