/*
 * Shows the fourth layout; tapping the view with id next starts Activity_Next on top, and this
 * screen stays on the back stack because it never finishes.
 */
package com.live.girlschat.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen after the avatar choice; its button opens the match screen, Activity_Next.
 */
public class Activity_FourthScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocall_activity_fourth);

        // The layout must hold a view with id next, or findViewById returns null and this line
        // throws.
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Activity_FourthScreen.this, Activity_Next.class));
            }
        });
    }
}
