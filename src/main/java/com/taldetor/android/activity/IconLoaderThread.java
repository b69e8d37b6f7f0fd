/*
 * Loads one row icon on a background thread that starts itself in the constructor, then hands the
 * drawable, wrapped with its row holder, to the callback from that thread.
 */
package com.taldetor.android.activity;

import garteto.util.DrawableLoader;

public class IconLoaderThread extends Thread {

	private String url;
	private DrawableCallback listener;
	private String cacheKey;
	private ItemViewHolder holder;

	public IconLoaderThread(String imageUrl,
			DrawableCallback listener, ItemViewHolder holder,
			String cacheKey) {
		this.url = imageUrl;
		this.listener = listener;
		this.holder = holder;
		this.cacheKey = cacheKey;
		start();
	}

	public void run()
	{
		listener.onDrawableReady(new DrawableUpdater(holder, DrawableLoader.loadDrawable(url, true, "AppCache/.cache", cacheKey)));
	}
}
