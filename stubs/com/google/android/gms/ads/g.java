/*
 * Stand-in for the ad network's interstitial ad: an ad network that never fills, so no ad is
 * ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class g {
    a_2 listener;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Keeps the listener told of loading and closing; with no fill it is never called. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Requests an ad; none ever comes. */
    public void a(c_2 request) {
    }

    /** Whether an ad has loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows a loaded ad; with none loaded, nothing shows. */
    public void b() {
    }
}
