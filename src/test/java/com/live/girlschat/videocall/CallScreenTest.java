/*
 * Robolectric tests of the call screen: startCall launches Activity_StartScareen with a contact
 * name and a video flag and finds the Fragment_Call it hosts, and each test clicks that fragment's
 * controls and checks the system services, the fragment's public fields and the activity's static
 * ads and flag. The disconnect tests show that the result depends on whether interstitialAd is
 * loaded when the button is tapped.
 */
package com.live.girlschat.videocall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.live.girlschat.videocall.fragments.Fragment_Call;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.webrtc.SurfaceViewRenderer;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.webrtc.RendererCommon.ScalingType.SCALE_ASPECT_FILL;
import static org.webrtc.RendererCommon.ScalingType.SCALE_ASPECT_FIT;

@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    private Activity_StartScareen call;
    private Fragment_Call controls;

    private void startCall(boolean videoCall) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_StartScareen.class)
                .putExtra("org.appspot.apprtc.ROOMID", "Anna")
                .putExtra("org.appspot.apprtc.VIDEO_CALL", videoCall);
        call = Robolectric.buildActivity(Activity_StartScareen.class, intent).setup().get();
        // Runs the work queued on the main looper, including the fragment transaction committed in
        // onCreate, so the lookup below finds the fragment.
        shadowOf(getMainLooper()).idle();
        controls = (Fragment_Call) call.getFragmentManager().findFragmentById(R.id.call_fragment_container);
    }

    private void tap(int id) {
        call.findViewById(id).performClick();
    }

    @Test
    public void extrasNameTheContactAndAnAudioCallHidesTheCameraSwitch() {
        startCall(false);
        assertEquals("Anna", ((TextView) call.findViewById(R.id.contact_name_call)).getText().toString());
        assertEquals(View.INVISIBLE, call.findViewById(R.id.button_call_switch_camera).getVisibility());
    }

    @Test
    public void muteTogglesTheMicrophoneAndDimsTheButton() {
        startCall(true);
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        tap(R.id.button_call_toggle_mic);
        assertTrue(audio.isMicrophoneMute());
        // The muted state dims the button to alpha 0.3, and unmuting restores full opacity.
        assertEquals(0.3f, controls.toggleMuteButton.getAlpha(), 0);
        tap(R.id.button_call_toggle_mic);
        assertFalse(audio.isMicrophoneMute());
        assertEquals(1f, controls.toggleMuteButton.getAlpha(), 0);
    }

    /** Height that the video view takes for a landscape frame in a portrait space. */
    private int videoHeight() {
        SurfaceViewRenderer video = call.findViewById(R.id.call_video_view);
        // A 640×480 landscape frame goes into a space at most 320 wide and 480 tall. Fitting
        // scales it to 320 wide and 320×480/640 = 240 tall, while filling takes the whole 480.
        video.onFrameResolutionChanged(640, 480, 0);
        video.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        return video.getMeasuredHeight();
    }

    @Test
    public void scalingTogglesTheVideoViewBetweenFillAndFit() {
        startCall(true);
        tap(R.id.button_call_scaling_mode);
        // The first tap gives FIT and the second gives FILL, and the measured heights show that
        // the activity passed each type on to the video view.
        assertEquals(SCALE_ASPECT_FIT, controls.scalingType);
        assertEquals(240, videoHeight());
        tap(R.id.button_call_scaling_mode);
        assertEquals(SCALE_ASPECT_FILL, controls.scalingType);
        assertEquals(480, videoHeight());
    }

    @Test
    public void cameraSwitchMovesToTheOtherCamera() {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Two cameras are registered before the activity starts, because onCreate picks the first
        // id from the camera list.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        startCall(true);
        assertEquals("0", call.cameraId);
        // The index of "0" is 0, so (0 + 1) % 2 picks "1". The second tap computes (1 + 1) % 2 = 0
        // and wraps back to "0".
        tap(R.id.button_call_switch_camera);
        assertEquals("1", call.cameraId);
        tap(R.id.button_call_switch_camera);
        assertEquals("0", call.cameraId);
    }

    @Test
    public void moreDialogYesClosesItAndNoEndsTheCall() {
        startCall(true);
        Activity_StartScareen.interstitialAd.show();
        tap(R.id.more);
        // Answering yes only closes the dialog and leaves the call running. The second round shows
        // that no closes it too and also finishes the activity.
        controls.dialogpop.findViewById(R.id.reyes).performClick();
        assertFalse(controls.dialogpop.isShowing());
        assertFalse(call.isFinishing());

        tap(R.id.more);
        controls.dialogpop.findViewById(R.id.reno).performClick();
        assertFalse(controls.dialogpop.isShowing());
        assertTrue(call.isFinishing());
    }

    @Test
    public void disconnectWithoutALoadedAdEndsTheCallAtOnce() {
        startCall(true);
        Activity_StartScareen.interstitialAd.show();
        // With no ad loaded, the tap finishes the activity at once and leaves disconnectbtn false,
        // so a later ad close sends no disconnect.
        tap(R.id.button_call_disconnect);
        assertTrue(call.isFinishing());
        assertFalse(Activity_StartScareen.disconnectbtn);
    }

    @Test
    public void disconnectWithALoadedAdShowsItAndEndsTheCallWhenItCloses() {
        startCall(true);
        tap(R.id.button_call_disconnect);
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        // At 1999 ms the ad is still loaded, so it has not been shown yet. runOneTask then runs
        // the next due task, which closes the overlay and shows the ad, using it up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(Activity_StartScareen.interstitialAd.isAdLoaded());

        shadowOf(getMainLooper()).runOneTask();
        assertFalse(overlay.isShowing());
        assertFalse(Activity_StartScareen.interstitialAd.isAdLoaded());
        assertFalse(call.isFinishing());

        // Idling lets the ad close. onInterstitialDismissed then loads it again, clears
        // disconnectbtn and sends Disconn to the fragment's handler, which ends the call.
        shadowOf(getMainLooper()).idle();
        assertTrue(call.isFinishing());
        assertFalse(Activity_StartScareen.disconnectbtn);
        assertTrue(Activity_StartScareen.interstitialAd.isAdLoaded());
    }
}
