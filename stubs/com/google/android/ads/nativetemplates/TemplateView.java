/*
 * Stand-in for the ads SDK's native templates, which no registry here serves: the view shows the
 * placeholder of the native ad it is given (see MobileAds).
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.mainBackgroundColor);
    }

    /**
     * Ignores the ad and adds a placeholder, while the real template fills its views from the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        addView(MobileAds.placeholder(getContext()));
    }
}
