// Stand-in for the Google Mobile Ads SDK class AdLoadCallback: base of the full-screen ad load
// callbacks; here only onAdFailedToLoad is ever called, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
