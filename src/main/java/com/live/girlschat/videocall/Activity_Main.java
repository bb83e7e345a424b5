/*
 * Start screen that, on creation, checks connectivity, loads a native banner ad, asks for
 * privacy-policy acceptance, runs a consent check for users inside the EEA and then requests
 * runtime permissions through goToMain. Tapping letstart routes to Activity_Firstscreen or
 * Activity_InfoActivity by the "activity_executed" flag: after an interstitial ad when one is
 * loaded, and straight away otherwise. A static Handler lets other code send StartAct to move on
 * to Activity_Next or Activity_InfoActivity by the same flag. Each one-time prompt has its own
 * preference file: "save" holds "isfirst" for the privacy dialog, "consentpreff" holds "isDone"
 * and "sp" holds "notice". The order of steps in onCreate matters because prefs, pref and mContext
 * must be set before the code that reads them.
 */
package com.live.girlschat.videocall;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.examplesdk.consentsdk.RandomSDK;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.live.App;
import com.live.girlschat.videocall.makeConnection.SaveSharedPrefrence;
import com.live.girlschat.videocall.utils.Utils;

import java.util.List;

public class Activity_Main extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so other classes can post messages here; InitHandler sets it and onDestroy sets it to
     * null, so a sender that runs after this screen is destroyed sees null.
     */
    public static Handler handler;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    Context mContext;
    public SharedPreferences pref;
    /**
     * Preference file that holds the "isfirst" flag, which decides whether the privacy dialog
     * appears.
     */
    String MY_PREFS_NAME = "save";
    Dialog dialog;
    private SharedPreferences sharedPreferences;
    public FrameLayout flNativeAds;
    Dialog showAds;
    TextView  letstart;
    ImageView  startbtn,logo;
    LinearLayout bg;
    String str_gender;
    NativeBannerAd mNativeBannerAd;
    private RelativeLayout adContainerView;
    private ColorDrawable bgcolor;
    private NativeAdLayout nativeAdLayout;
    /**
     * Set in onCreate from isStoreVersion.
     */
    public static boolean isfromplay;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.videocall_activity_start);
        // The ads SDK is initialized here, before loadNativeBannerAds requests the banner.
        AudienceNetworkAds.initialize(this);

        // The handler and the letstart click both read the "activity_executed" routing flag from
        // this file, so it has to be assigned before either can run.
        pref = getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE);
        // When offline, a dialog whose OK button closes the activity is shown, but onCreate still
        // goes on to set up the rest of the screen.
        if (!isNetworkAvailable()) {
            DialogNetwork();
        }

        InitHandler();

        loadNativeBannerAds();

        // prefs must be set here, before showPrivacyDialog, whose Accept button writes "isfirst"
        // through it.
        prefs=Activity_Main.this.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // "isfirst" defaults to true, so on a first launch the policy dialog appears; it stays
        // true until Accept is tapped.
        if (prefs.getBoolean("isfirst",true)){
            showPrivacyDialog();
        }
        // get_STRING and save_STRING read mContext, and DefineIDS calls get_STRING, so this
        // assignment has to come before DefineIDS or that call would throw a NullPointerException.
        this.mContext = this;

        isfromplay = isStoreVersion(this);

        consentSDK = new RandomSDK.Builder(this).build();

        // The consent check runs only when all three hold: consent not yet recorded, a network is
        // up, and RandomSDK reports the user inside the EEA; for example, an offline first launch
        // skips it and goes straight to the permission request.
        if (!isConsentDone() && isNetworkAvailable() && RandomSDK.isUserLocationWithinEea(this)) {
            consentSDK.checkConsent(new RandomSDK.ConsentCallback() {
                @Override
                public void onResult(boolean consent) {
                    // The result is recorded as done whatever the consent value is, so the check
                    // is not offered again; the SDK's static dialog is then closed and permissions
                    // are requested.
                    setPref();
                    RandomSDK.Builder.dialog.dismiss();
                    goToMain();
                }


            });
        }else{
            goToMain();
        }

        DefineIDS();
    }
    /**
     * Only the Accept button writes "isfirst" = false, using commit so the value is on disk before
     * it returns; closing the dialog any other way leaves the flag true, and the dialog reappears
     * on the next launch.
     */
    public void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Main.this);
        builder.setTitle("Privacy Policy");

        WebView wv = new WebView(Activity_Main.this);
        wv.loadUrl("https://policy.example/privacy");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every link the policy page follows inside this WebView instead of handing
                // it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(wv);
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                editor=prefs.edit();
                editor.putBoolean("isfirst",false);
                editor.commit();
            }
        });
        builder.show();
    }

    /**
     * Matches DialogInterface.OnClickListener.onClick; it dismisses the given dialog, records
     * consent as done and then asks for permissions.
     */
    public void onDialogAccepted(DialogInterface dialog, int id) {
        dialog.dismiss();
        setPref();
        goToMain();
    }



    private LinearLayout adView;
    /**
     * Creates the banner with the placement id Utils.NATIVE_BANNER_1 and starts one asynchronous
     * load; on success it renders the HEIGHT_100 template into the R.id.admob container, while a
     * failure is only logged and leaves that container empty.
     */
    private void loadNativeBannerAds() {

     mNativeBannerAd= new NativeBannerAd(this, Utils.NATIVE_BANNER_1);

        mNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Whats", "Native ad finished downloading all assets.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Whats", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                // Native ad is loaded and ready to be displayed
                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setBackgroundColor(ContextCompat.getColor(Activity_Main.this, R.color.adscolor))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonTextColor(ContextCompat.getColor(Activity_Main.this, R.color.adscolor));

                RelativeLayout nativeBannerAdContainer=findViewById(R.id.admob);
                View adView = NativeBannerAdView.render(Activity_Main.this, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_100,attributes);
                // The rendered view is added rather than swapped in, so each successful load adds
                // another view; only one load is started per onCreate.
                nativeBannerAdContainer.addView(adView);

                Log.d("Whats", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Whats", "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Whats", "Native ad impression logged!");
            }
        });

        // Request an ad
        mNativeBannerAd.loadAd();

    }

    /**
     * Closes any network dialog still showing before building a new one, so repeated calls never
     * stack two on screen; tapping OK finishes the activity, while back only hides this cancelable
     * dialog and leaves the screen open.
     */
    private void DialogNetwork() {

        if (dilognetwork != null && dilognetwork.isShowing()) {
            dilognetwork.dismiss();
            dilognetwork = null;
        }
        dilognetwork = new Dialog(Activity_Main.this, R.style.Transparent);
        dilognetwork.setContentView(R.layout.videocall_network);
        dilognetwork.setCancelable(true);
        TextView tap = dilognetwork.findViewById(R.id.ok);
        tap.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        // Showing a dialog on a finishing activity can throw a BadTokenException, hence the check.
        if (!Activity_Main.this.isFinishing()) {
            dilognetwork.show();
        }

    }

    private Dialog dilognetwork;


    /**
     * Returns true only when the running-process list has an entry named exactly like this package
     * at foreground importance; a null list or no match gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }





    /**
     * Opens a new ads_dilog overlay just before the interstitial shows and keeps it in showAds so
     * onInterstitialDismissed can close it; each call replaces the previous reference.
     */
    private void ShowAdsDialog(){
         showAds = new Dialog(Activity_Main.this, R.style.Transparent);
        showAds.setContentView(R.layout.ads_dilog);
        showAds.setCancelable(true);
        if (!Activity_Main.this.isFinishing()) {
            showAds.show();

        }
    }





    /**
     * Binds the start button, reads the saved gender, sets the click routing and shows the notice
     * dialog until it has been accepted.
     */
    private void DefineIDS() {

          letstart=this.findViewById(R.id.letstart);


        saveSharedPrefrence = new SaveSharedPrefrence();
        str_gender = saveSharedPrefrence.getKeyGender(this);






        this.sharedPreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);



           /* Startbutton click */
        this.letstart.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

                        // If an interstitial is ready, it is shown over the ShowAdsDialog overlay
                        // and navigation waits for its dismissal; otherwise a new load is started
                        // for a later tap and navigation happens at once.
                        if (App.interstitialAd.isAdLoaded()){
                            ShowAdsDialog();
                            App.interstitialAd.show();
                        }
                        else{
                            App.interstitialAd.loadAd();
                            // True sends the user to Activity_Firstscreen, false or unset to
                            // Activity_InfoActivity; finish removes this screen so back does not
                            // return to it.
                            if(pref.getBoolean("activity_executed", false)){
                                Intent intent=new Intent(Activity_Main.this, Activity_Firstscreen.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent=new Intent(Activity_Main.this,Activity_InfoActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }
                // The listener is set on each click, after the branch above; only the dismissal
                // callback does any work.
                App.interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // After the ad closes, the next ad is requested, the same routing as the
                        // not-loaded branch runs, and the overlay from ShowAdsDialog is dismissed.
                        App.interstitialAd.loadAd();
                        if(pref.getBoolean("activity_executed", false)){
                            Intent intent=new Intent(Activity_Main.this, Activity_Firstscreen.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent=new Intent(Activity_Main.this,Activity_InfoActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        showAds.dismiss();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        });





        // "notice" is read from the "sp" file with the default "false", so the notice keeps
        // showing until its accept image stores "true"; the comparison ignores case.
        if (get_STRING("notice", "false").equalsIgnoreCase("false")) {
            notice_dialog();
        }
    }


    /**
     * Shared static handler for messages from elsewhere. It is created on the main thread here, so
     * messages run there. Only StartAct is handled: it goes to Activity_Next or
     * Activity_InfoActivity based on "activity_executed". Other codes are ignored. onDestroy
     * clears it, so it does not keep a finished screen.
     */
    private void InitHandler() {

        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // StartAct is 1112 in Activity_ResponseCode; a message with any other what value
                // falls through and is dropped.
                if (msg.what == Activity_ResponseCode.StartAct) {

                    // Unlike the letstart routing, a true flag here leads to Activity_Next instead
                    // of Activity_Firstscreen.
                    if(pref.getBoolean("activity_executed", false)){
                        Intent intent=new Intent(Activity_Main.this,Activity_Next.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent=new Intent(Activity_Main.this,Activity_InfoActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    return;
                }

            }
        };

    }
    private ImageView pp,ratemain,sharemain;

    public void onClick(View v) {

    }
    /**
     * Only the accept image saves "notice" = "true"; a Dialog is cancelable by default, so back
     * dismisses it without saving and it appears again the next time DefineIDS runs.
     */
    public void notice_dialog() {
        dialog = new Dialog(this, R.style.Transparent);
        dialog.setContentView(R.layout.videocall_notice_lay);
        ImageView accept = dialog.findViewById(R.id.accept);
        accept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

                save_STRING("notice", "true");
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }

    }
    /**
     * Request code sent with the permission request below.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Does nothing below API 21. Otherwise, if any of the ten checks fails, the whole list of ten
     * permissions is requested in a single call, including ones that are already granted.
     */
    private void requestAppPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // CAPTURE_VIDEO_OUTPUT is still asked for, but not checked: only system apps get it.
        if (hasReadPermissions() && hasinternetPermissions() &&
                hasNetworkstatePermissions() && CAMERA() &&
                CHANGE_NETWORK_STATE() && MODIFY_AUDIO_SETTINGS()
                && RECORD_AUDIO() && BLUETOOTH()
                && WRITE_EXTERNAL_STORAGE()
                && READ_EXTERNAL_STORAGE()) {
            // nothing to request
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA, Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH, Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CAPTURE_VIDEO_OUTPUT, Manifest.permission.READ_EXTERNAL_STORAGE
            }, REQUEST_PERMISSION);
        }
    }
    /**
     * Each of these helpers returns true only when checkSelfPermission reports PERMISSION_GRANTED
     * for its single permission.
     */
    private boolean hasReadPermissions() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
    private boolean hasinternetPermissions() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasNetworkstatePermissions() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean CAMERA() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean CHANGE_NETWORK_STATE() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CHANGE_NETWORK_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean MODIFY_AUDIO_SETTINGS() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.MODIFY_AUDIO_SETTINGS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean RECORD_AUDIO() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean BLUETOOTH() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.BLUETOOTH)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean WRITE_EXTERNAL_STORAGE() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }


    private boolean CAPTURE_VIDEO_OUTPUT() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAPTURE_VIDEO_OUTPUT)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean READ_EXTERNAL_STORAGE() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * Writes to the "sp" file through mContext, so onCreate must already have set mContext; commit
     * writes synchronously and returns whether the write succeeded.
     */
    public boolean save_STRING(String key, String value) {
        SharedPreferences.Editor sp = this.mContext.getSharedPreferences("sp", Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        return sp.commit();
    }


    /**
     * Returns default_value when the key has never been saved in "sp".
     */
    public String get_STRING(String key, String default_value) {
        return this.mContext.getSharedPreferences("sp", Context.MODE_PRIVATE).getString(key, default_value);
    }
    private SaveSharedPrefrence saveSharedPrefrence;

    private RandomSDK consentSDK;
    /**
     * Returns true for any context, so isfromplay is true once onCreate has run.
     */
    public static boolean isStoreVersion(Context context) {
        return true;
    }
    /**
     * Reached either straight from onCreate or from the consent callback, so permissions are
     * requested only after the consent step is settled.
     */
    public void goToMain() {
        requestAppPermissions();
    }
    /**
     * apply writes to disk in the background, but isConsentDone sees the new value at once because
     * the in-memory copy is updated first.
     */
    public void setPref() {
        SharedPreferences preferences = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }
    /**
     * Stays false until setPref has run, and onCreate uses it to decide whether the consent check
     * is needed.
     */
    public boolean isConsentDone() {
        SharedPreferences shared = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        return shared.getBoolean("isDone", false);
    }
    /**
     * A null active network and a network that is not yet connected both count as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
        // Releases the native banner created in onCreate.
        mNativeBannerAd.destroy();
    }
}
