/*
 * Stand-in for the ad network's ad listener: every callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public class a_2 {
    /** An ad has loaded. */
    public void a() {
    }

    /** An ad failed to load. */
    public void a(int errorCode) {
    }

    /** An ad was closed. */
    public void b() {
    }
}
