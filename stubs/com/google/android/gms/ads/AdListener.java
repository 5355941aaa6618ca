// Stand-in for the Google Mobile Ads SDK class AdListener: callers override the callbacks they
// need; here only onAdFailedToLoad is ever called, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
