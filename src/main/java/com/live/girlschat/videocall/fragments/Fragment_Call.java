/*
 * Call-control overlay for a WebRTC video call: it inflates the control layout, sizes each control
 * in proportion to screen width on a 1080-pixel design, and forwards taps to the host activity
 * through OnCallEvents. onAttach must have run before any tap, since every listener calls
 * callEvents. A disconnect tap hangs up at once when no interstitial is loaded; otherwise it sets
 * Activity_StartScareen.disconnectbtn and shows the ad, and a hang-up also happens when a Disconn
 * message reaches the static handler. The "more" dialog offers a second route to the same
 * disconnect path.
 */
package com.live.girlschat.videocall.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.live.girlschat.videocall.Activity_ResponseCode;
import com.live.girlschat.videocall.Activity_StartScareen;
import com.live.girlschat.videocall.R;

import java.util.List;

import org.webrtc.RendererCommon;

/**
 * Fragment for call controls.
 */

public  class Fragment_Call extends Fragment {
    /**
     * Replaced on every onCreateView, so a Disconn message hangs up through the latest view's
     * callEvents; onDestroyView clears it unless a newer view replaced it.
     */
    public static Handler handler;
    /**
     * This view's own handler, used for the delayed ad task and to check in onDestroyView whether
     * the static handler still belongs to this view.
     */
    private Handler viewHandler;
    LinearLayout buttons_call_container;
    /**
     * Set in onAttach by casting the host activity; every control forwards to it.
     */
    public Fragment_Call.OnCallEvents callEvents;
    LinearLayout call_bg;
    LinearLayout call_lay;
    private ImageView cameraSwitchButton;
    private SeekBar captureFormatSlider;
    private TextView captureFormatText;
    private TextView contactView;
    private View controlView;
    public Dialog dialogpop;
    public ImageView disconnectButton;
    ImageView more;
    Dialog more_d;
    LinearLayout more_lay;
    /**
     * Current renderer scaling; starts as SCALE_ASPECT_FILL and flips on each scaling-button tap.
     */
    public RendererCommon.ScalingType scalingType;
    Dialog showAds;
    public ImageView toggleMuteButton;
    public ImageButton videoScalingButton;
    /**
     * Stays true unless the fragment arguments say otherwise in onStart.
     */
    private boolean videoCallEnabled = true;

    /**
     * Host contract. onToggleMic returns a state that only sets the mute button's opacity: true
     * gives full opacity, false gives 0.3.
     */
    public interface OnCallEvents {
        void onCallHangUp();

        void onCameraSwitch();

        void onCaptureFormatChange(int width, int height, int framerate);

        boolean onToggleMic();

        void onVideoScalingSwitch (RendererCommon.ScalingType scalingType);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.controlView = layoutInflater.inflate(R.layout.videocall_fragment_call, viewGroup, false);
        InitHandler();
        this.viewHandler = handler;
        this.contactView = this.controlView.findViewById(R.id.contact_name_call);
        this.disconnectButton = this.controlView.findViewById(R.id.button_call_disconnect);
        this.cameraSwitchButton = this.controlView.findViewById(R.id.button_call_switch_camera);
        this.videoScalingButton = this.controlView.findViewById(R.id.button_call_scaling_mode);
        this.toggleMuteButton = this.controlView.findViewById(R.id.button_call_toggle_mic);
        this.captureFormatText = this.controlView.findViewById(R.id.capture_format_text_call);
        this.captureFormatSlider = this.controlView.findViewById(R.id.capture_format_slider_call);
        this.buttons_call_container = this.controlView.findViewById(R.id.buttons_call_container);
        this.call_bg = this.controlView.findViewById(R.id.call_bg);
        this.call_lay = this.controlView.findViewById(R.id.call_lay);
        this.more_lay = this.controlView.findViewById(R.id.more_lay);
        this.more = this.controlView.findViewById(R.id.more);
        // Sizes scale with screen width against a 1080-wide design and truncate by integer
        // division; with widthPixels 720, bgWidth is 651*720/1080 = 434, bgHeight 93 and
        // buttonSize 86.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int bgWidth = (651 * widthPixels) / 1080;
        int bgHeight = (widthPixels * 140) / 1080;
        this.call_bg.setLayoutParams(new LinearLayout.LayoutParams(bgWidth, bgHeight));
        int buttonSize = (widthPixels * 130) / 1080;
        // One LayoutParams instance is shared by the camera-switch and mute buttons, giving both
        // the same square size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        this.cameraSwitchButton.setLayoutParams(layoutParams);
        this.toggleMuteButton.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams2.setMargins(0, 0, 0, (widthPixels * 52) / 1080);
        this.call_lay.setLayoutParams(layoutParams2);
        int disconnectSize = (widthPixels * 159) / 1080;
        this.disconnectButton.setLayoutParams(new LinearLayout.LayoutParams(disconnectSize, disconnectSize));
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_END);
        // Reused as the right margin of more_lay and the bottom margin of the button row.
        int margin = (widthPixels * 60) / 1080;
        // Only this top margin scales with height, on a 1920-pixel design; at 1280 it is
        // 60*1280/1920 = 40.
        layoutParams3.setMargins(0, (heightPixels * 60) / 1920, margin, 0);
        this.more_lay.setLayoutParams(layoutParams3);
        int moreSize = (widthPixels * 90) / 1080;
        this.more.setLayoutParams(new LinearLayout.LayoutParams(moreSize, moreSize));
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(0, 0, 0, margin);
        layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.buttons_call_container.setLayoutParams(layoutParams4);
        this.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment_Call.this.more_pop();
            }
        });
        this.disconnectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The flag is set before the check and cleared again when there is no ad to show,
                // so it stays true only when the ad path is taken.
                Activity_StartScareen.disconnectbtn = true;
                if (Activity_StartScareen.interstitialAd == null || !Activity_StartScareen.interstitialAd.isAdLoaded()) {
                    Activity_StartScareen.disconnectbtn = false;
                    Fragment_Call.this.callEvents.onCallHangUp();
                    return;
                }
                // In this branch the tap itself does not hang up.
                Fragment_Call.this.facebookshowads();
            }
        });
        this.cameraSwitchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Fragment_Call.this.callEvents.onCameraSwitch();
            }
        });
        this.videoScalingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Since scalingType starts as FILL, the first tap switches to FIT and shows the
                // full-screen icon.
                if (Fragment_Call.this.scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FILL) {
                    Fragment_Call.this.videoScalingButton.setBackgroundResource(R.drawable.ic_action_full_screen);
                    Fragment_Call.this.scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
                } else {
                    Fragment_Call.this.videoScalingButton.setBackgroundResource(R.drawable.ic_action_return_from_full_screen);
                    Fragment_Call.this.scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
                }
                Fragment_Call.this.callEvents.onVideoScalingSwitch(Fragment_Call.this.scalingType);
            }
        });
        // Set after the listener is attached but before any tap can reach it.
        this.scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        this.toggleMuteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                float f = 0.3f;
                // The button shows 1.0 opacity when onToggleMic returns true and 0.3 when it
                // returns false.
                if (Fragment_Call.this.callEvents.onToggleMic()) {
                    f = 1.0f;
                }
                Fragment_Call.this.toggleMuteButton.setAlpha(f);
            }
        });
        return this.controlView;
    }


    /**
     * Binds a new handler to the main thread's Looper; onCreateView stores it in viewHandler right
     * after.
     */
    private void InitHandler() {
        handler = new Handler() {
            public void handleMessage(Message message) {
                // Other what values are ignored.
                if (message.what == Activity_ResponseCode.Disconn) {
                    Fragment_Call.this.callEvents.onCallHangUp();
                }
            }
        };
    }

    public void facebookshowads() {
        // Nothing happens unless the interstitial has finished loading, in which case the overlay
        // shows first and the ad follows 2000 ms later.
        if (Activity_StartScareen.interstitialAd != null && Activity_StartScareen.interstitialAd.isAdLoaded()) {
            try {
                ShowAdsDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs 2000 ms later on this view's handler, unless onDestroyView cancels it first.
            // Any exception is only printed.
            this.viewHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (Fragment_Call.this.showAds != null && Fragment_Call.this.showAds.isShowing()) {
                            Fragment_Call.this.showAds.dismiss();
                        }
                        if (Fragment_Call.isAppOnForeground(Fragment_Call.this.getActivity())) {
                            Activity_StartScareen.interstitialAd.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }


    /**
     * Same rule as the activity's version: only a process named exactly like the package with
     * foreground importance counts, and a null list means background.
     */
    public static boolean isAppOnForeground(Context context) {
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
        // close it before the delayed task runs.
        this.showAds = new Dialog(getActivity(), R.style.Transparent);
        this.showAds.setContentView(R.layout.ads_dilog);
        this.showAds.setCancelable(true);
        // When the activity is finishing the dialog is stored but not shown.
        if (!getActivity().isFinishing()) {
            this.showAds.show();
        }
    }

    /**
     * Runs on every start, so the arguments are read again each time the fragment returns to the
     * foreground.
     */
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The room id from the arguments is shown as the contact name.
            this.contactView.setText(arguments.getString("org.appspot.apprtc.ROOMID"));
            // A missing key leaves video calling enabled.
            this.videoCallEnabled = arguments.getBoolean("org.appspot.apprtc.VIDEO_CALL", true);
        }
        if (!this.videoCallEnabled) {
            // INVISIBLE keeps the button's space in the row.
            this.cameraSwitchButton.setVisibility(View.INVISIBLE);
        }
        // The capture-format text and slider are always hidden.
        this.captureFormatText.setVisibility(View.GONE);
        this.captureFormatSlider.setVisibility(View.GONE);
    }

    /**
     * Lets go of what would outlive the view: the pending ad, the overlay and the static handler.
     */
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending 2000 ms ad task and any queued Disconn message.
        this.viewHandler.removeCallbacksAndMessages(null);
        // Cleared only when no newer view has replaced the static handler.
        if (handler == this.viewHandler) {
            handler = null;
        }
        if (this.showAds != null && this.showAds.isShowing()) {
            this.showAds.dismiss();
        }
    }

    /**
     * The host activity must implement OnCallEvents, or this cast throws ClassCastException.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callEvents = (Fragment_Call.OnCallEvents) activity;
    }

    /**
     * A new dialog is built on each tap of the "more" button; it offers one option that hangs up
     * and one that only closes the dialog.
     */
    public void more_pop() {
        this.dialogpop = new Dialog(getActivity(), R.style.Transparent);
        this.dialogpop.setContentView(R.layout.videocall_more_dialog_layout);
        this.dialogpop.findViewById(R.id.reno).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment_Call.this.dialogpop.dismiss();
                // performClick runs the disconnect listener, so this option takes the same
                // ad-or-hang-up path as the disconnect button.
                Fragment_Call.this.disconnectButton.performClick();
            }
        });
        this.dialogpop.findViewById(R.id.reyes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog and leaves the call running.
                Fragment_Call.this.dialogpop.dismiss();
            }
        });
        this.dialogpop.show();
    }
}
