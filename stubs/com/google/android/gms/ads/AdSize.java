// Stand-in for the Google Mobile Ads SDK class AdSize: no banner is ever filled here, so the
// size is never read.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
