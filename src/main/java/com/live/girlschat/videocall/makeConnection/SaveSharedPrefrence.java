package com.live.girlschat.videocall.makeConnection;

import android.content.Context;

/**
 * Reads the user's saved choices from the "mypref" preferences.
 */
public class SaveSharedPrefrence {
    public static final String KEY_GENDER = "gender";

    /**
     * The stored gender, or "" when none was stored.
     */
    public String getKeyGender(Context context) {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString(KEY_GENDER, "");
    }
}
