// Stand-in for the consent SDK, which no registry here serves: only what the app calls.
package com.examplesdk.consentsdk;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Decides from the device's country whether the user is in the EEA, and asks for consent with a
 * yes/no dialog.
 */
public class RandomSDK {
    private static final List<String> EEA_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU",
            "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE");
    private final Context context;

    public interface ConsentCallback {
        void onResult(boolean consent);
    }

    private RandomSDK(Context context) {
        this.context = context;
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return EEA_COUNTRIES.contains(context.getResources().getConfiguration().locale.getCountry());
    }

    /** Shows Builder.dialog; the callback gets true for yes and false for no. */
    public void checkConsent(ConsentCallback callback) {
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Your privacy")
                .setMessage("May we use your data to show you personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> callback.onResult(true))
                .setNegativeButton("No", (dialog, which) -> callback.onResult(false))
                .show();
    }

    public static class Builder {
        /** The consent dialog that is showing or last showed. */
        public static AlertDialog dialog;
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public RandomSDK build() {
            return new RandomSDK(context);
        }
    }
}
