// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** An adaptive banner as wide as asked. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps only the width; the SDK also computes a height.
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}
