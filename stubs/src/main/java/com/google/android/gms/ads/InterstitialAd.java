// Stand-in for the ads SDK (not served by the project's registries): called members only, no network.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad: loadAd makes it ready, show uses it up.
 */
public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Ready at once when an id is set; the SDK loads asynchronously.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
