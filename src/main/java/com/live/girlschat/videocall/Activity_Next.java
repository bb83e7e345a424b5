/*
 * Full-screen screen that keeps the display awake, shows rnumber as text in the index view, and
 * opens Activity_Dataloading when the startmatching image is tapped.
 */
package com.live.girlschat.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeBannerAd;

import java.util.Random;

public class Activity_Next extends AppCompatActivity {

         ImageView start;

        TextView index;
        private int rnumber;
        private Random number;
        FrameLayout frameLayout;
        private NativeBannerAd mNativeBannerAd;
private RelativeLayout adContainerView;

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_smart_girls__next);

            // Fullscreen hides the status bar, and FLAG_KEEP_SCREEN_ON stops the display from
            // timing out while this screen is visible; both flags still take effect when set after
            // setContentView.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            start=findViewById(R.id.startmatching);
            index=findViewById(R.id.index);

            number = new Random();
            index.setText(Integer.toString(rnumber));

            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This activity is not finished here, so pressing back in Activity_Dataloading
                    // returns to this screen.
                    Intent intent=new Intent(Activity_Next.this,Activity_Dataloading.class);
                    startActivity(intent);
                }
            });

        }


}
