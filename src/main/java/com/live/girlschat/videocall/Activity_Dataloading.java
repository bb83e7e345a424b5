/*
 * Shows a loading layout, then after LOADING_DELAY milliseconds on the main thread opens
 * Activity_StartScareen as a video call for the room id held by the Gettersetter singleton, and
 * finishes itself.
 */
package com.live.girlschat.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.live.girlschat.videocall.utils.Gettersetter;

/**
 * Loading screen: after a short delay it opens the call screen and closes itself.
 */
public class Activity_Dataloading extends AppCompatActivity {
    /**
     * Delay in milliseconds; ScreenFlowTest advances the test clock by exactly this value.
     */
    static final int LOADING_DELAY = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity_dataloading);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(Activity_Dataloading.this, Activity_StartScareen.class);
                // The room id is read when the delay ends, not in onCreate, so a room id set in
                // the meantime is the one passed on.
                intent.putExtra("org.appspot.apprtc.ROOMID", Gettersetter.getInstance().getRoomid());
                intent.putExtra("org.appspot.apprtc.VIDEO_CALL", true);
                startActivity(intent);
                finish();
            }
        }, LOADING_DELAY);
    }
}
