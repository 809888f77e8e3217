/* Stand-in for the ads SDK's initialization result (see MobileAds). */
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
