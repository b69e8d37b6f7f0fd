package com.taldetor.android;

import garteto.util.CacheKeyFactory;

/**
 * Holds the ad keywords shared by the ad views, and the key factory of the icon cache.
 */
public class TaldetorAdManager {

	private static TaldetorAdManager instance;
	private final CacheKeyFactory cacheKeyFactory = new CacheKeyFactory();
	private String keywords;

	public static synchronized TaldetorAdManager getInstance() {
		if (instance == null)
			instance = new TaldetorAdManager();
		return instance;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public CacheKeyFactory getCacheKeyFactory() {
		return cacheKeyFactory;
	}
}
