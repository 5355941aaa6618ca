// Stand-in for the Google Mobile Ads SDK class LoadAdError: what every load here reports
// (code 3, no fill), as there is no ad service.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
