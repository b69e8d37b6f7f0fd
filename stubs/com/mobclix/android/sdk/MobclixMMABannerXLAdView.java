package com.mobclix.android.sdk;

import android.app.Activity;

/**
 * Stand-in for the Mobclix ad SDK's banner view (see MobclixAdView: it answers "no ad").
 */
public class MobclixMMABannerXLAdView extends MobclixAdView {

	public MobclixMMABannerXLAdView(Activity activity) {
		super(activity);
	}
}
