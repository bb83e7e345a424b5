// Stand-in for the ad service's SDK, whose ads come from its servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The stand-in needs no set-up: its ads fill on the main looper. */
    public static void initialize(Context context) {
    }
}
