package com.badlogic.gdx.backends.android;

/**
 * Replacement for libGDX's Android backend configuration. FishGuardActivity sets its four flags;
 * the stand-in backend has no GL surface, sensors or wake lock for them to switch, so none is read.
 */
public class AndroidApplicationConfiguration {
	public boolean useGL20;
	public boolean useAccelerometer;
	public boolean useCompass;
	public boolean useWakelock;
}
