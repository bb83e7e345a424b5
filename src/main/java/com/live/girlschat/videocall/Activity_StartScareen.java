package com.live.girlschat.videocall;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.live.girlschat.videocall.fragments.Fragment_Call;
import com.live.girlschat.videocall.utils.Utils;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

import java.util.Arrays;

/**
 * Call screen: shows the call's video view under Fragment_Call and carries out its controls.
 * Loads the interstitials that the disconnect button (interstitialAd) and the avatar choice
 * (interstitialAd1) show; a closed ad loads again.
 */
public class Activity_StartScareen extends AppCompatActivity implements Fragment_Call.OnCallEvents, InterstitialAdListener {
    public static InterstitialAd interstitialAd;
    public static InterstitialAd interstitialAd1;
    /**
     * Set by the disconnect button while its ad shows: closing interstitialAd then ends the call.
     */
    public static boolean disconnectbtn;
    private SurfaceViewRenderer videoView;
    private AudioManager audioManager;
    private CameraManager cameraManager;
    String cameraId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity_call);
        videoView = findViewById(R.id.call_video_view);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIds = cameraIds();
        if (cameraIds.length > 0) {
            cameraId = cameraIds[0];
        }

        interstitialAd = new InterstitialAd(this, Utils.INTERSTITIAL_2);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
        interstitialAd1 = new InterstitialAd(this, Utils.INTERSTITIAL_3);
        interstitialAd1.setAdListener(this);
        interstitialAd1.loadAd();

        if (savedInstanceState == null) {
            // The fragment reads the contact name and the video flag from the screen's extras.
            Fragment_Call callFragment = new Fragment_Call();
            callFragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(R.id.call_fragment_container, callFragment).commit();
        }
    }

    private String[] cameraIds() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return new String[0];
        }
    }

    @Override
    public void onCallHangUp() {
        finish();
    }

    /**
     * Moves to the next camera of the device; with one camera or none it stays as it is.
     */
    @Override
    public void onCameraSwitch() {
        String[] cameraIds = cameraIds();
        if (cameraIds.length > 1) {
            cameraId = cameraIds[(Arrays.asList(cameraIds).indexOf(cameraId) + 1) % cameraIds.length];
        }
    }

    /**
     * The fragment hides the capture format slider, so nothing calls this.
     */
    @Override
    public void onCaptureFormatChange(int width, int height, int framerate) {
    }

    @Override
    public boolean onToggleMic() {
        audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute());
        return !audioManager.isMicrophoneMute();
    }

    @Override
    public void onVideoScalingSwitch(RendererCommon.ScalingType scalingType) {
        videoView.setScalingType(scalingType);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ((InterstitialAd) ad).loadAd();
        if (ad == interstitialAd && disconnectbtn) {
            disconnectbtn = false;
            // Null once the call's controls are gone, with nothing left to hang up.
            if (Fragment_Call.handler != null) {
                Fragment_Call.handler.sendEmptyMessage(Activity_ResponseCode.Disconn);
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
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
}
