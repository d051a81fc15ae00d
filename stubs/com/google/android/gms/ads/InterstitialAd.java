/*
 * Stand-in for the ad network's interstitial ad: an ad network that never fills, so no ad is
 * ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // This is always false, whereas the real ad turns true once loaded.
        return false;
    }

    public void show() {
    }
}
