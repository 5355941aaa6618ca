// Stand-in for the Google Mobile Ads SDK class InterstitialAdLoadCallback: the load callback of
// InterstitialAd; only onAdFailedToLoad is ever called here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
