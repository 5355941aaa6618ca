// Stand-in for the User Messaging Platform type ConsentForm: only its dismissal listener is used;
// consent is never required here, so no form exists.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
