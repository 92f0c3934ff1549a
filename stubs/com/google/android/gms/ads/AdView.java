/*
 * Stand-in for the mobile ads SDK (com.google.android.gms.ads), which is not rebuilt here: it
 * serves no ad, so the app takes its own path for an ad that is not loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner's place in the layout, left empty. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows no banner, unlike the SDK's loadAd.
     */
    public void loadAd(AdRequest adRequest) { }
}
