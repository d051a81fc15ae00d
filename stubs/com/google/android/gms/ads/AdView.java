/*
 * Stand-in for the ad network's banner view: an ad network that never fills, so the banner's
 * place stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Requests a banner; none ever comes. */
    public void a(c_2 request) {
    }

    /** Destroys the banner. */
    public void c() {
    }
}
