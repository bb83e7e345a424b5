/*
 * Runs the app's launch path once as a visual check: start resolves and builds the launcher
 * screen, printTexts walks each visible view tree depth first, and save renders a view to a PNG.
 * There are no assertions, so the run fails only if launching, drawing or writing throws.
 */
package com.live.girlschat.videocall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -B -ntp test -Dtest=StartApp): Robolectric is the host. Launches the manifest's
 * LAUNCHER activity with the manifest's Application, runs the main looper, prints the texts of the
 * screen and of each dialog showing, and saves target/screen.png and target/dialog.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the manifest's launch intent, so swapping the launcher
        // screen needs no change here. The cast fails if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Draining the main looper lets work posted during start, such as dialogs, run before
        // anything is printed.
        shadowOf(getMainLooper()).idle();

        System.out.println("Application: " + context.getClass().getName() + ", screen: " + launcher.getSimpleName());
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        save(screen, "target/screen.png");
        // Ends up holding the last showing dialog in the order they were shown; all of them are
        // printed, but only that one is saved.
        View top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                top = dialog.getWindow().getDecorView();
                printTexts(top);
            }
        }
        if (top != null) {
            save(top, "target/dialog.png");
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so no text under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String path) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // A dialog's decor view may not have been laid out yet. A zero width triggers a measure
        // and layout bounded by the display size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap throws when the width or height is zero, so a view that is still
        // empty after layout fails the run here.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
