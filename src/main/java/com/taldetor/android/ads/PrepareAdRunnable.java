/*
 * Applies a server-supplied JSON ad configuration to a TaldetorAdView, with the given provider as
 * the fallback. It reads a provider name and keywords from the JSON, switches the view's provider
 * when the name parses and differs from the current one, and falls back to the given provider if
 * the view is still NONE. It then stores the keywords in TaldetorAdManager and on the view.
 */
package com.taldetor.android.ads;

import com.taldetor.android.AppLog;
import com.taldetor.android.TaldetorAdManager;

import org.json.JSONObject;

class PrepareAdRunnable implements Runnable {

    private final AdProvider provider;
    private final JSONObject json;
    private final TaldetorAdView view;

    PrepareAdRunnable(AdProvider provider, JSONObject json, TaldetorAdView view) {
        this.provider = provider;
        this.json = json;
        this.view = view;
    }

    public void run() {
        // Defaults used when the JSON is null or lacks the keys: the given provider's enum name
        // and the keywords "games".
        String adProvider = provider.name();
        String keywords = "games";

        if (json != null) {

            if (json.has("adProvider")) {
                if (!"".equals(json.optString("adProvider"))) {
                    adProvider = json.optString("adProvider");
                }
            }

            // The snake_case keys are read after the camelCase ones, so they win when both are
            // present. For example, {"adProvider":"MOBCLIX","ad_provider":"ADMOB"} gives ADMOB,
            // and empty values are ignored.
            if (json.has("ad_provider")) {
                if (!"".equals(json.optString("ad_provider"))) {
                    adProvider = json.optString("ad_provider");
                }
            }

            if (json.has("keywords")) {
                if (!"".equals(json.optString("keywords"))) {
                    keywords = json.optString("keywords");
                }
            }

            if (json.has("key_words")) {
                if (!"".equals(json.optString("key_words"))) {
                    keywords = json.optString("key_words");
                }
            }

        }

        if (adProvider != null && !adProvider.equals("")) {
            try {
                // valueOf needs an exact, case-sensitive enum name. An unknown name throws, is
                // caught and printed, and the view keeps its current provider.
                AdProvider parsedProvider = AdProvider.valueOf(adProvider);
                // The view is rebuilt only when the provider changes, since setProvider removes
                // and recreates every child.
                if (!parsedProvider.equals(view.provider)) {
                    AppLog.log("TaldetorAdManager - ", "prepare() - changing provider to adProvider:", parsedProvider, "  !!");
                    view.setProvider(parsedProvider);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This fallback covers a view that has never been set up, for example when the JSON named
        // NONE or nothing usable.
        if (view.provider.equals(AdProvider.NONE)) {
            try {
                view.setProvider(provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The manager is updated before the view, so later reads of the manager's keywords match.
        // The view is also updated directly, because a setProvider call above applied the
        // manager's older keywords.
        if (keywords != null && !keywords.equals("")) {
            TaldetorAdManager.getInstance().setKeywords(keywords);
            view.setKeywords(keywords);
        }
    }
}
