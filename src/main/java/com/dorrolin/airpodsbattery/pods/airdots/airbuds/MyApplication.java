/*
 * Runs once per process at startup. It builds a billing client and queries subscriptions in the
 * background, saving whether the monthly subscription is active as the "sub" preference. It also
 * turns "feature used" flags from earlier sessions into higher free-use counters. Unless "sub" is
 * set, it initializes the Mobile Ads SDK on a background thread. When that finishes, it creates
 * the native, interstitial, app-open and banner ad objects and starts their loads on the main
 * thread.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

import java.util.List;

public class MyApplication extends Application {

    /**
     * All ad-initialization trace lines share this tag, so the whole startup sequence can be
     * filtered together in logcat.
     */
    private static final String AD_TRACE_TAG = "AdFlowTrace";

    /**
     * Built at the start of onCreate, and checkPurchase uses it right away, so it must be assigned
     * before that call.
     */
    BillingClient billingClient;
    /**
     * onCreate uses this one editor to update the counters, and the billing callback uses it to
     * write "sub".
     */
    SharedPreferences.Editor editor;
    /**
     * This and adNative are assigned only after the ad SDK finishes initializing. They stay null
     * on a subscribed launch, and also if initialization is skipped or fails.
     */
    AdManagerInters adManager;

    AdManagerNative adNative;

    /**
     * Held in a static field, so the instance stays referenced for the life of the process once
     * ads are initialized.
     */
    private static AppOpenManager appOpenManager;

    SharedPreferences sharedPreferences;

    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Pending purchases are enabled for one-time products only. The client has to exist
            // here because checkPurchase starts its connection next.
            billingClient = BillingClient.newBuilder(getApplicationContext()).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(purchasesUpdatedListener).build();
            checkPurchase();

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            editor = sharedPreferences.edit();

            Log.e("a","MyApplication VolFree featureUsed "+sharedPreferences.getBoolean("featureUsed", false));
            // A flag set during an earlier session raises the counter once and is cleared in the
            // same apply. For example, a missing VolFree reads as 1 and is stored as 2.
            if (sharedPreferences.getBoolean("featureUsed", false)) {
                int count = sharedPreferences.getInt("VolFree", 1)+1;
                editor.putBoolean("featureUsed", false);
                editor.putInt("VolFree", count).apply();
                Log.e("a","MyApplication VolFree "+sharedPreferences.getInt("VolFree", 1));
            }

            // Follows the same pattern for the equalizer counter: a missing EqualizerFree reads as
            // 1 and is stored as 2.
            if (sharedPreferences.getBoolean("EqualizerfeatureUsed", false)) {
                int count = sharedPreferences.getInt("EqualizerFree", 1)+1;
                editor.putBoolean("EqualizerfeatureUsed", false).apply();
                editor.putInt("EqualizerFree", count).apply();
            }

        } catch (Exception e) {
            // Any failure in this block is printed, and startup goes on to the WebView and ads
            // steps.
            e.printStackTrace();
        }

        try {
            // WebView needs its own data directory in secondary processes
            String processName = getProcessName();
            String packageName = getPackageName();
            // Only a secondary process gets a suffix, named after that process. The main process
            // keeps the default WebView data directory.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }

            // Subscribed users never initialize ads. checkPurchase writes "sub" asynchronously, so
            // this read can still see the value saved on an earlier launch.
            if (sharedPreferences.getBoolean("sub", false)) {
                Log.e(AD_TRACE_TAG, "MOBILE_ADS_INIT_SKIPPED reason=subscribed");
                return;
            }
        } catch (Exception e) {
            // If preferences never loaded, sharedPreferences is null and the dereference above
            // lands here. In that case ads are not initialized.
            e.printStackTrace();
            return;
        }

        try {
            Log.e(AD_TRACE_TAG, "MOBILE_ADS_INIT_REQUEST application=" + Integer.toHexString(System.identityHashCode(this))
                    + " process=" + getProcessName() + " thread=" + Thread.currentThread().getName());

            // Initialization runs on a new thread so that onCreate returns without waiting for the
            // ad SDK.
            new Thread(() -> {
                Log.e(AD_TRACE_TAG, "MOBILE_ADS_INIT_BEGIN process=" + getProcessName()
                        + " thread=" + Thread.currentThread().getName());
                MobileAds.initialize(this, new InitializationConfig.Builder(getString(R.string.AppID)).build(), initializationStatus -> {
                    Log.e(AD_TRACE_TAG, "MOBILE_ADS_INIT_COMPLETE process=" + getProcessName()
                            + " callbackThread=" + Thread.currentThread().getName());
                    // Posting to the main looper puts every ad object's construction and first
                    // load on the main thread, whichever thread the callback ran on.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Log.e(AD_TRACE_TAG, "MOBILE_ADS_DEPENDENT_PRELOADS_BEGIN thread="
                                + Thread.currentThread().getName());
                        adNative = new AdManagerNative(getApplicationContext());
                        adManager = new AdManagerInters(getApplicationContext());

                        adNative.loadPrimaryNativeAd();
                        adManager.Load_Inters_AD();

                        // Unlike the other managers, AppOpenManager receives the Application
                        // itself rather than the application context.
                        appOpenManager = new AppOpenManager(MyApplication.this);
                        MainMenuBannerCache.getInstance().preload(getApplicationContext());
                        Log.e(AD_TRACE_TAG, "MOBILE_ADS_DEPENDENT_PRELOADS_QUEUED");
                    });
                });
            }).start();
        } catch (Exception e) {
            // A failure while starting initialization is logged with its stack trace, and the app
            // continues without ads.
            Log.e(AD_TRACE_TAG, "MOBILE_ADS_INIT_EXCEPTION", e);
        }
    }


    /**
     * Connects to billing and, only if setup returns OK and the client reports ready, queries
     * subscription purchases.
     */
    private void checkPurchase() {
        try {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (billingClient.isReady()) {
                            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();

                            billingClient.queryPurchasesAsync(
                                    queryPurchasesParams,
                                    new PurchasesResponseListener() {
                                        @Override
                                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                            // Only the first purchase in the list is examined.
                                            // "sub" becomes true only when that purchase contains
                                            // "pods_monthly1" and is PURCHASED. Pending or
                                            // unspecified states leave "sub" as it was.
                                            if (!list.isEmpty()) {


                                                List<String> productIds = list.get(0).getProducts();

                                                if (productIds.contains("pods_monthly1")) {
                                                    switch (list.get(0).getPurchaseState()) {
                                                        case Purchase.PurchaseState.PENDING:
                                                            Log.e("Billing 2", "purchased = " + false);

                                                            break;
                                                        case Purchase.PurchaseState.UNSPECIFIED_STATE:
                                                            Log.e("Billing 3", "purchased = " + false);

                                                            break;

                                                        case Purchase.PurchaseState.PURCHASED:
                                                            editor.putBoolean("sub", true).apply();
                                                            Log.e("Billing 1", "purchased = " + true);
                                                            break;

                                                        default:
                                                            Log.e("Billing 4", "purchased = " + false);
                                                            break;
                                                    }

                                                } else {
                                                    Log.e("Billing 6", "purchased = " + false);

                                                }


                                            } else {
                                                // An empty subscription list sets "sub" to false, so
                                                // a lapsed subscription turns ads back on once a
                                                // later launch reads the flag.
                                                Log.e("Billing 7", "list.isEmpty");
                                                editor.putBoolean("sub", false).apply();

                                            }
                                        }
                                    }
                            );

                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so that classes in secondary dex files
        // are available by the time onCreate runs.
        MultiDex.install(this);
    }
}
