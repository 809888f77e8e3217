/*
 * Stand-in for Google's next-gen Mobile Ads SDK, which no registry here serves. No network and no
 * real ads: every load answers on the main looper, filled with a plain placeholder ad (a gold box
 * with the word "Ad"), or failed with a LoadAdError for a unit that a test put in failingAdUnits.
 */
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public final class MobileAds {
    /** Ad unit ids whose loads fail; only tests add to it. */
    public static final Set<String> failingAdUnits = new HashSet<>();

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig config,
                                  OnAdapterInitializationCompleteListener listener) {
        // Ignores context and config and calls the listener before returning, whereas the SDK
        // calls it after its adapters finish initializing.
        listener.onAdapterInitializationComplete(new InitializationStatus());
    }

    /** Answers one load on the main looper. */
    public static void answer(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failingAdUnits.contains(adUnitId)) {
                onFailed.accept(new LoadAdError("No fill for " + adUnitId));
            } else {
                onLoaded.run();
            }
        });
    }

    /** The placeholder that a filled ad shows. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFFF0BB51);
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
