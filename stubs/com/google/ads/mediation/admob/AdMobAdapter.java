// Stand-in for the Google Mobile Ads AdMob adapter class: callers only name it as the key of
// their request extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
