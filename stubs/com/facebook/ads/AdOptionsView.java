// Stand-in for the ad service's SDK, whose ads come from its servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The "AdChoices" mark beside a native ad. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("AdChoices");
    }
}
