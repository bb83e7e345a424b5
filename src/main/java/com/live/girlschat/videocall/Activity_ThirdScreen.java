/*
 * A setup screen offering four image choices, where tapping one moves a check mark onto it and
 * advances an ad counter that shows an interstitial on every fifth tap. In parallel, onCreate
 * loads a native ad and renders it into the layout's container once it arrives. The screen moves
 * on to Activity_FourthScreen either from its continue button or when a Thirdstart message reaches
 * the static handler. showads, isAppOnForeground, ShowAdsDialog and onDestroy share the showAds
 * dialog and screenHandler: the delayed ad task posted on screenHandler is cancelled in onDestroy.
 */
package com.live.girlschat.videocall;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.live.girlschat.videocall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Activity_ThirdScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * A message whose what equals Activity_ResponseCode.Thirdstart, sent here, opens
     * Activity_FourthScreen from the instance that created this handler.
     */
    public static Handler handler;
    TextView Avtarcont3;
    ImageView Avtarcheckfour;
    ImageView Avtarcheckone;
    ImageView Avtarcheckthree;
    ImageView Avtarchecktwo;
    ImageView Avtarfour;
    ImageView Avtarone;
    ImageView Avtarthree;
    ImageView Avtartwo;
    private RelativeLayout adContainerView;
    private LinearLayout adView;
    /**
     * Tap counter for AdsCount; it stays in the range 0 to 4 and is reset to 0 when it reaches 4.
     */
    int countAds = 0;
    private NativeBannerAd mNativeBannerAd;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Transparent overlay shown for the 2000 ms before an interstitial; a new Dialog replaces it
     * on each ShowAdsDialog call.
     */
    Dialog showAds;
    /**
     * This instance's own handler, kept so onDestroy can cancel its posted work and tell whether
     * the static handler still points at it.
     */
    private Handler screenHandler;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_girls__third_screen);
        InitIDs();
        // The status bar is hidden and the screen stays on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The static handler is replaced on every onCreate, so messages always reach the most
        // recently created instance; onDestroy clears it unless a newer instance replaced it.
        InitHandler();
        this.screenHandler = handler;

        // The placement id comes from Utils.NATIVE_3; the ad loads asynchronously and is rendered
        // only through the listener below.
        nativeAd = new NativeAd(Activity_ThirdScreen.this, Utils.NATIVE_3);

        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // On failure only a log line is written, so the native ad container stays empty.
                Log.e("NativeBanner", "Failed to load");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("NativeBanner", "Load Ads");
                // Only the ad object held in the field is rendered; a callback carrying any other
                // ad instance, or arriving after the field became null, is ignored.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd2(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });
        // Starts the asynchronous load; onAdLoaded then calls inflateAd2.
        nativeAd.loadAd();
    }



    /**
     * Example: with countAds starting at 0, taps one to four raise it to 4, and the fifth tap
     * finds it at 4, resets it and asks for an ad, so ads come on taps 5, 10, 15 and so on.
     */
    public void AdsCount() {
        if (this.countAds >= 4) {
            this.countAds = 0;
            // A reset still happens when interstitialAd1 is null, so that tap is lost from the
            // count without an ad.
            if (Activity_StartScareen.interstitialAd1 != null) {
                showads();
            }
        } else {
            this.countAds++;
        }
    }

    /**
     * This first shows the transparent placeholder dialog. After 2000 ms on this screen's handler
     * it dismisses the dialog and shows the interstitial, but only if the app is still in the
     * foreground. If the ad is not loaded, nothing happens. onDestroy cancels the wait.
     */
    public void showads() {
        // Nothing is shown and nothing is posted unless the interstitial has finished loading.
        if (Activity_StartScareen.interstitialAd1 != null && Activity_StartScareen.interstitialAd1.isAdLoaded()) {
            try {
                ShowAdsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.screenHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (Activity_ThirdScreen.this.showAds != null && Activity_ThirdScreen.this.showAds.isShowing()) {
                            Activity_ThirdScreen.this.showAds.dismiss();
                        }
                        // The foreground check runs after the wait, so leaving the app during
                        // those 2000 ms skips the interstitial while the overlay is still
                        // dismissed.
                        if (Activity_ThirdScreen.isAppOnForeground(Activity_ThirdScreen.this)) {
                            Activity_StartScareen.interstitialAd1.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    /**
     * unregisterView first detaches the ad from any views registered earlier, so it can be
     * registered with the freshly inflated layout below.
     */
    private void inflateAd2(NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the inflated LinearLayout itself is returned; it is then added
        // to the container by hand on the next line.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_2, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button take clicks; media and icon views are passed to
        // the SDK separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and Call to Action
        // views
        // to receive clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    /**
     * Binds the four choice images, their check marks and the continue button; it runs before the
     * window flags and the handler are set in onCreate.
     */
    private void InitIDs() {
        this.Avtarone = findViewById(R.id.slim);
        this.Avtartwo = findViewById(R.id.avarage);
        this.Avtarthree = findViewById(R.id.fit);
        this.Avtarfour = findViewById(R.id.publish);
        this.Avtarcheckone = findViewById(R.id.slimcheck);
        this.Avtarchecktwo = findViewById(R.id.avrcheck);
        this.Avtarcheckthree = findViewById(R.id.fitcheck);
        this.Avtarcheckfour = findViewById(R.id.pubcheck);
        // The first choice starts out checked before any tap.
        this.Avtarcheckone.setImageResource(R.drawable.roundcheck);
        this.Avtarone.setOnClickListener(this);
        this.Avtartwo.setOnClickListener(this);
        this.Avtarthree.setOnClickListener(this);
        this.Avtarfour.setOnClickListener(this);
        this.Avtarcont3 = findViewById(R.id.screenthree);
        this.Avtarcont3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This activity is not finished, so going back returns here.
                Activity_ThirdScreen.this.startActivity(new Intent(Activity_ThirdScreen.this, Activity_FourthScreen.class));
            }
        });
    }

    /**
     * Returns true only when a process named exactly like the package has foreground importance.
     * A null process list counts as background. Processes whose name has a suffix after the
     * package name never match.
     */
    public static boolean isAppOnForeground(Context context) {
        // getRunningAppProcesses may return null, handled just below.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : appProcesses) {
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcessInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void ShowAdsDialog() {
        // Uses the Transparent style with the ads_dilog layout; being cancelable, the back key can
        // dismiss it before the 2000 ms task runs.
        this.showAds = new Dialog(this, R.style.Transparent);
        this.showAds.setContentView(R.layout.ads_dilog);
        this.showAds.setCancelable(true);
        // When the activity is finishing the dialog is created and stored but not shown.
        if (!isFinishing()) {
            this.showAds.show();
        }
    }

    private void InitHandler() {
        // The no-argument Handler binds to the calling thread's Looper, here the main thread since
        // it is called from onCreate.
        handler = new Handler() {
            public void handleMessage(Message message) {
                // Any other what value is ignored.
                if (message.what == Activity_ResponseCode.Thirdstart) {
                    Activity_ThirdScreen.this.startActivity(new Intent(Activity_ThirdScreen.this, Activity_FourthScreen.class));
                }
            }
        };
    }

    /**
     * Lets go of what would outlive this screen: the pending ad, the overlay, the native ad and
     * the static handler.
     */
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending 2000 ms ad task and any queued messages, so neither runs against a
        // destroyed activity.
        this.screenHandler.removeCallbacksAndMessages(null);
        // The static field is cleared only if no newer instance has already replaced it.
        if (handler == this.screenHandler) {
            handler = null;
        }
        if (this.showAds != null && this.showAds.isShowing()) {
            this.showAds.dismiss();
        }
        // Releases the native ad loaded in onCreate.
        nativeAd.destroy();
    }

    /**
     * Each of the four choices counts toward the ad first and then sets exactly one check mark,
     * clearing the other three.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avarage:
                AdsCount();
                this.Avtarcheckone.setImageResource(R.drawable.round);
                this.Avtarchecktwo.setImageResource(R.drawable.roundcheck);
                this.Avtarcheckthree.setImageResource(R.drawable.round);
                this.Avtarcheckfour.setImageResource(R.drawable.round);
                return;
            case R.id.fit:
                AdsCount();
                this.Avtarcheckone.setImageResource(R.drawable.round);
                this.Avtarchecktwo.setImageResource(R.drawable.round);
                this.Avtarcheckthree.setImageResource(R.drawable.roundcheck);
                this.Avtarcheckfour.setImageResource(R.drawable.round);
                return;
            case R.id.publish:
                AdsCount();
                this.Avtarcheckone.setImageResource(R.drawable.round);
                this.Avtarchecktwo.setImageResource(R.drawable.round);
                this.Avtarcheckthree.setImageResource(R.drawable.round);
                this.Avtarcheckfour.setImageResource(R.drawable.roundcheck);
                return;
            case R.id.slim:
                AdsCount();
                this.Avtarcheckone.setImageResource(R.drawable.roundcheck);
                this.Avtarchecktwo.setImageResource(R.drawable.round);
                this.Avtarcheckthree.setImageResource(R.drawable.round);
                this.Avtarcheckfour.setImageResource(R.drawable.round);
                return;
            // Only the four choice images use this listener, so other ids do nothing.
            default:
                return;
        }
    }
}
