// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner view that
// fetches nothing and logs each load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Refuses unless the size and the ad unit id are set. */
    public void loadAd(AdRequest adRequest) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        // Requests nothing and calls no ad listener, unlike the SDK; it only logs.
        Log.i("Ads", "banner loaded " + adUnitId + " " + adSize.getWidth());
    }

    /** Releases the banner; as it holds no ad, only the log line tells. */
    public void destroy() {
        Log.i("Ads", "banner destroyed " + adUnitId);
    }
}
