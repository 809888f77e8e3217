/* Stand-in for the ads SDK's custom native ad (see MobileAds); never loaded here. */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class CustomNativeAd {
}
