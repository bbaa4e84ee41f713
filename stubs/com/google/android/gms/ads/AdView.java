package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the ads SDK (no ad service here): the banner's view, which logs each request. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only logs, unlike the SDK, which fetches and displays a banner.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "Banner ad requested");
    }
}
