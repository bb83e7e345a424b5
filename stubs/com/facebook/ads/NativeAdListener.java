// Stand-in for the ad service's SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
