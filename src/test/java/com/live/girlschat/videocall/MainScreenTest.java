/*
 * Robolectric tests of the start screen, Activity_Main, each built through start, which also
 * drains the main looper. They check the dialogs shown on a fresh install and the saved flags that
 * keep them from coming back, the order of consent and permissions inside and outside the EEA, and
 * the native banner. They also check where Let's start and the StartAct message route, depending
 * on activity_executed and on whether App.interstitialAd is loaded.
 */
package com.live.girlschat.videocall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.examplesdk.consentsdk.RandomSDK;
import com.live.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity_Main start() {
        Activity_Main activity = Robolectric.buildActivity(Activity_Main.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Finds a showing dialog by a view it holds, because several dialogs can be up at once on a
     * fresh install.
     */
    private static Dialog showingDialogWith(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The screen that the activity opened last, past its permission request. */
    private static String nextScreen(Activity_Main activity) {
        // Intents without a component are passed over. The result is the class name of the first
        // explicit intent, or null when the queue runs out.
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void privacyDialogShowsOnAFreshInstallUntilAccepted() {
        start();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        // The dialog's custom view holds a WebView as its first child, and the check reads the
        // page that WebView last loaded.
        assertEquals("https://policy.example/privacy", shadowOf((WebView) ((ViewGroup) privacy.findViewById(android.R.id.custom)).getChildAt(0)).getLastLoadedUrl());

        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(privacy.isShowing());
        // Accepting writes isfirst false under "save", and a second start then shows no privacy
        // dialog.
        assertFalse(context.getSharedPreferences("save", Context.MODE_PRIVATE).getBoolean("isfirst", true));
        start();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void noticeShowsUntilItsAcceptImageIsTapped() {
        Activity_Main activity = start();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.accept).performClick();
        assertFalse(activity.dialog.isShowing());
        // Tapping accept stores the string "true" under notice, and a new start then never creates
        // the dialog, so the field stays null.
        assertEquals("true", context.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("notice", null));
        assertNull(start().dialog);
    }

    @Test
    public void offlineTheNetworkDialogsOkClosesTheStartScreen() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity_Main activity = start();
        Dialog network = showingDialogWith(R.id.ok);
        assertNotNull(network);
        assertFalse(activity.isFinishing());
        network.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaConsentIsAskedBeforeThePermissionsAndRecorded() {
        // The de-rDE qualifier gives the locale the country DE, which RandomSDK counts as inside
        // the EEA.
        Activity_Main activity = start();
        AlertDialog consent = RandomSDK.Builder.dialog;
        assertTrue(consent.isShowing());
        // No permission is requested while the consent dialog is open.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Answering no records isDone under consentpreff, and only then does the request go out,
        // with code 1 and ten permissions. A second start does not show the consent dialog again.
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(consent.isShowing());
        assertTrue(context.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(10, request.requestedPermissions.length);

        start();
        assertFalse(RandomSDK.Builder.dialog.isShowing());
    }

    @Test
    public void outsideTheEeaPermissionsAreRequestedAtOnce() {
        Activity_Main activity = start();
        // The default test locale has no EEA country, so permissions are requested on the first
        // start and isDone stays unset.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(context.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
    }

    @Test
    public void nativeBannerIsRenderedIntoAdmob() {
        ViewGroup admob = start().findViewById(R.id.admob);
        assertEquals(1, admob.getChildCount());
        // Walks the first child of the first child inside admob down to the title TextView of the
        // rendered banner.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) admob.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(title.getText().toString().contains("YOUR_NATIVE_BANNER_PLACEMENT_ID_1"));
    }

    @Test
    public void letsStartWithALoadedAdShowsItAndRoutesWhenItCloses() {
        context.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).edit().putBoolean("activity_executed", true).commit();
        Activity_Main activity = start();
        assertTrue(App.interstitialAd.isAdLoaded());

        activity.letstart.performClick();
        // While the overlay shows, the ad is used up and no screen has been started yet.
        assertTrue(activity.showAds.isShowing());
        assertFalse(App.interstitialAd.isAdLoaded());
        assertNull(nextScreen(activity));

        // Idling lets the ad close. The start screen then opens Activity_Firstscreen and finishes,
        // and the interstitial is loaded again.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.showAds.isShowing());
        assertEquals(Activity_Firstscreen.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
        assertTrue(App.interstitialAd.isAdLoaded());
    }

    @Test
    public void letsStartWithoutALoadedAdRequestsOneAndRoutesAtOnce() {
        Activity_Main activity = start();
        // Using the ad up here leaves nothing loaded when Let's start is tapped.
        App.interstitialAd.show();
        shadowOf(getMainLooper()).idle();

        activity.letstart.performClick();
        // Without a loaded ad no overlay is created. The route goes straight to
        // Activity_InfoActivity because activity_executed is unset, and a new ad has loaded once
        // the looper idles.
        assertNull(activity.showAds);
        assertEquals(Activity_InfoActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(App.interstitialAd.isAdLoaded());
    }

    @Test
    public void startActMessageRoutesByActivityExecuted() {
        Activity_Main activity = start();
        // The static handler is called directly, so the routing happens synchronously, without a
        // looper turn.
        Activity_Main.handler.handleMessage(Message.obtain(null, Activity_ResponseCode.StartAct));
        assertEquals(Activity_InfoActivity.class.getName(), nextScreen(activity));

        context.getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).edit().putBoolean("activity_executed", true).commit();
        Activity_Main.handler.handleMessage(Message.obtain(null, Activity_ResponseCode.StartAct));
        assertEquals(Activity_Next.class.getName(), nextScreen(activity));
    }
}
