package com.live;

import android.app.Application;

import com.facebook.ads.InterstitialAd;
import com.live.girlschat.videocall.utils.Utils;

/**
 * The application: loads the interstitial that the start screen's "Let's start" shows.
 */
public class App extends Application {
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitialAd = new InterstitialAd(this, Utils.INTERSTITIAL_1);
        interstitialAd.loadAd();
    }
}
