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

    /**
     * This does nothing, unlike the real AdView, which requests an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
