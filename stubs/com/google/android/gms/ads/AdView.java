// Stand-in for the Google Mobile Ads SDK banner view AdView: an empty FrameLayout; there is no ad
// service here, so a load fills nothing and the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        // No fill: nothing is added to the view.
    }

    public void destroy() {
        // Nothing loaded, nothing to release.
    }
}
