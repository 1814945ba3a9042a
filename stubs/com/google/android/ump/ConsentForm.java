// Stand-in for Google's User Messaging Platform (not served here): the consent form (never needed here).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
