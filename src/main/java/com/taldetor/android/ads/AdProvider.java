package com.taldetor.android.ads;

/**
 * Ad sources. The first four ordinals are the TaldetorAdView flipper's child indices.
 */
public enum AdProvider {
    TALDETOR, ADSENSE, ADMOB, MOBCLIX, NONE, MOBCLIX_ADSENSE, MOBCLIX_ADMOB, MOBCLIX_TALDETOR, MOBCLIX_ALL
}
