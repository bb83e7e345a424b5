/*
 * Robolectric tests of the screens after the start screen: info, first, avatar choice, fourth,
 * match and loading. Each screen is built through start, which drains the main looper, and checked
 * through opened, which reads the next intent the screen started. The tests also cover the avatar
 * check marks, the tap count behind interstitialAd1, the native ad and the loading delay.
 */
package com.live.girlschat.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.girlschat.videocall.utils.Gettersetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlowTest {

    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The component is taken as present, which holds for the explicit intents these screens
        // start; null means nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static int checkMark(Activity_ThirdScreen screen, int id) {
        // Returns the resource id that the check mark's drawable was made from, so round and
        // roundcheck can be compared.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void infoScreenMarksActivityExecutedAndLeadsToTheFirstScreen() {
        Activity_InfoActivity info = start(Activity_InfoActivity.class);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ActivityPREF", Context.MODE_PRIVATE).getBoolean("activity_executed", false));
        info.findViewById(R.id.next).performClick();
        assertEquals(Activity_Firstscreen.class.getName(), opened(info));
    }

    @Test
    public void eachScreensControlOpensTheNextScreen() {
        Activity first = start(Activity_Firstscreen.class);
        first.findViewById(R.id.next).performClick();
        assertEquals(Activity_ThirdScreen.class.getName(), opened(first));

        Activity third = start(Activity_ThirdScreen.class);
        third.findViewById(R.id.screenthree).performClick();
        assertEquals(Activity_FourthScreen.class.getName(), opened(third));
        // The Thirdstart message on the static handler opens Activity_FourthScreen, just as the
        // avatar screen's control does.
        Activity_ThirdScreen.handler.handleMessage(Message.obtain(null, Activity_ResponseCode.Thirdstart));
        assertEquals(Activity_FourthScreen.class.getName(), opened(third));

        Activity fourth = start(Activity_FourthScreen.class);
        fourth.findViewById(R.id.next).performClick();
        assertEquals(Activity_Next.class.getName(), opened(fourth));

        Activity next = start(Activity_Next.class);
        next.findViewById(R.id.startmatching).performClick();
        assertEquals(Activity_Dataloading.class.getName(), opened(next));
    }

    @Test
    public void avatarTapLeavesOneCheckMarkOnTheTappedAvatar() {
        Activity_ThirdScreen screen = start(Activity_ThirdScreen.class);
        // slimcheck carries the mark at first. After fit is tapped, only fitcheck carries it and
        // the other three show round.
        assertEquals(R.drawable.roundcheck, checkMark(screen, R.id.slimcheck));
        screen.findViewById(R.id.fit).performClick();
        assertEquals(R.drawable.round, checkMark(screen, R.id.slimcheck));
        assertEquals(R.drawable.round, checkMark(screen, R.id.avrcheck));
        assertEquals(R.drawable.roundcheck, checkMark(screen, R.id.fitcheck));
        assertEquals(R.drawable.round, checkMark(screen, R.id.pubcheck));
    }

    @Test
    public void everyFifthAvatarTapShowsTheInterstitialOnlyWhenItIsLoaded() {
        // The call screen is started first because its onCreate assigns the static interstitialAd1
        // that the avatar screen uses.
        start(Activity_StartScareen.class);
        Activity_ThirdScreen screen = start(Activity_ThirdScreen.class);
        // Using the ad up means the fifth tap on avarage finds nothing loaded, so no overlay
        // appears.
        Activity_StartScareen.interstitialAd1.show();
        for (int tap = 0; tap < 5; tap++) {
            screen.findViewById(R.id.avarage).performClick();
        }
        assertNull(screen.showAds);

        // Idling lets the shown ad close, and closing it loads it again.
        shadowOf(getMainLooper()).idle();
        // The count carries over from the avarage taps: taps six to nine, on publish, show
        // nothing, and the tenth, a multiple of five, brings up the overlay.
        for (int tap = 0; tap < 4; tap++) {
            screen.findViewById(R.id.publish).performClick();
        }
        assertNull(screen.showAds);
        screen.findViewById(R.id.publish).performClick();
        assertTrue(screen.showAds.isShowing());
        // The ad is still loaded at 1999 ms. The next due task closes the overlay and shows the
        // ad, using it up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(Activity_StartScareen.interstitialAd1.isAdLoaded());
        shadowOf(getMainLooper()).runOneTask();
        assertFalse(screen.showAds.isShowing());
        assertFalse(Activity_StartScareen.interstitialAd1.isAdLoaded());
    }

    @Test
    public void nativeAdIsBoundIntoItsContainer() {
        Activity_ThirdScreen screen = start(Activity_ThirdScreen.class);
        // One child is inflated into the container, the title reads the advertiser name built for
        // placement YOUR_NATIVE_PLACEMENT_ID_3, and the ad choices holder gets one view.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Advertiser of YOUR_NATIVE_PLACEMENT_ID_3", ((TextView) screen.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void loadingScreenOpensTheCallScreenAfterItsDelay() {
        Gettersetter.getInstance().setRoomid("Anna");
        Activity_Dataloading loading = start(Activity_Dataloading.class);
        assertNull(opened(loading));

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Activity_Dataloading.LOADING_DELAY));
        Intent call = shadowOf(loading).getNextStartedActivity();
        assertEquals(Activity_StartScareen.class.getName(), call.getComponent().getClassName());
        // The room id set on the singleton before the start is passed through, and the call is a
        // video call.
        assertEquals("Anna", call.getStringExtra("org.appspot.apprtc.ROOMID"));
        assertTrue(call.getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", false));
        assertTrue(loading.isFinishing());
    }
}
