/*
 * Stand-in for the mobile ads SDK (com.google.android.gms.ads), which is not rebuilt here: it
 * serves no ad, so the app takes its own path for an ad that is not loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) { }

    /** No ad is ever served: the listener, once set, hears that the request had no fill (3). */
    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always false here; the SDK returns true once an ad loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() { }
}
