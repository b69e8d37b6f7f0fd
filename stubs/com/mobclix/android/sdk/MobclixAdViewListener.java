package com.mobclix.android.sdk;

/**
 * Stand-in for the Mobclix ad SDK's ad view listener (the callbacks the app implements).
 */
public interface MobclixAdViewListener {

	public void onSuccessfulLoad(MobclixAdView view);

	public void onFailedLoad(MobclixAdView view, int errorCode);

	public void onAdClick(MobclixAdView view);

	public void onCustomAdTouchThrough(MobclixAdView view, String string);

	public String keywords();

	public String query();

	public boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode);
}
