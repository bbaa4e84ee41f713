package com.google.android.gms.ads;

/** Stand-in for the ads SDK (no ad service here): hears when an interstitial closes. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
