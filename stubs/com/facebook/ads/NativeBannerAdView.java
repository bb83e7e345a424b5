// Stand-in for the ad service's SDK, whose ads come from its servers: only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Renders a loaded native banner as a row: title and body, then its call to action. */
public class NativeBannerAdView {
    public enum Type {
        /**
         * Only the 100 dp height is defined in this stub, unlike the Audience Network SDK, whose
         * Type also offers 50 and 120 dp banners.
         */
        HEIGHT_100(100);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(attributes.backgroundColor);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(type.heightDp * context.getResources().getDisplayMetrics().density)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(context, ad.getAdvertiserName(), attributes.titleTextColor));
        texts.addView(text(context, ad.getAdBodyText(), attributes.descriptionTextColor));
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button callToAction = new Button(context);
        callToAction.setText(ad.getAdCallToAction());
        callToAction.setBackgroundColor(attributes.buttonColor);
        callToAction.setTextColor(attributes.buttonTextColor);
        row.addView(callToAction);
        return row;
    }

    private static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
