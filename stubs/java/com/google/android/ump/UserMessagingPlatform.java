/* Stand-in for Google's user messaging platform (consent) SDK: no real form is shown here. */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /** The consent state, kept in the app's preferences as a real SDK keeps it. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** Loads the form, which records consent once shown. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded, OnConsentFormLoadFailureListener onFailed) {
        ConsentInformation info = getConsentInformation(context);
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.onConsentFormLoadSuccess((activity, onDismissed) -> {
            info.setStatus(ConsentInformation.ConsentStatus.OBTAINED);
            new Handler(Looper.getMainLooper()).post(() -> onDismissed.onConsentFormDismissed(null));
        }));
    }
}
