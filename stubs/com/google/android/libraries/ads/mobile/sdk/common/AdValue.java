/* Stand-in for the ads SDK's paid-event value (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdValue {
}
