/*
 * Holds a single TaldetorAdView; its constructor is private.
 */
package com.taldetor.android.ads;

class AdViewReference {
    final TaldetorAdView view;

    private AdViewReference(TaldetorAdView view) {
        this.view = view;
    }
}
