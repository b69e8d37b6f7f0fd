package com.mobclix.android.sdk;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobclix ad SDK's ad view. There is no ad service: each time the view is shown
 * it answers "no ad", handing the slot to the app's other ads (code NO_AD, the "other" allocation).
 */
public class MobclixAdView extends View {

	public static final int NO_AD = -1006;
	private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Activity activity) {
		super(activity);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	public void pause() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		for (MobclixAdViewListener listener : listeners)
			listener.onFailedLoad(this, NO_AD);
	}
}
