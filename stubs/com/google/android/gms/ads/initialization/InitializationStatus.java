/*
 * Stand-in for the mobile ads SDK (com.google.android.gms.ads), which is not rebuilt here: it
 * serves no ad, so the app takes its own path for an ad that is not loaded.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus { }
