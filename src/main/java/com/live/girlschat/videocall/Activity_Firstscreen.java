/*
 * Shows the first layout; tapping the view with id next starts Activity_ThirdScreen on top, and
 * this screen stays on the back stack because it never finishes.
 */
package com.live.girlschat.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First screen after the start; its button opens the avatar choice, Activity_ThirdScreen.
 */
public class Activity_Firstscreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity_first);

        // The layout must hold a view with id next, or findViewById returns null and this line
        // throws.
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_Firstscreen.this, Activity_ThirdScreen.class));
            }
        });
    }
}
