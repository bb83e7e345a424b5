package com.live.girlschat.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Info screen shown on the first "Let's start"; its button opens Activity_Firstscreen.
 */
public class Activity_InfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity_info);

        // Marks the info screen as seen, so Activity_Main routes later starts past it.
        getSharedPreferences("ActivityPREF", MODE_PRIVATE).edit().putBoolean("activity_executed", true).apply();

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_InfoActivity.this, Activity_Firstscreen.class));
            }
        });
    }
}
