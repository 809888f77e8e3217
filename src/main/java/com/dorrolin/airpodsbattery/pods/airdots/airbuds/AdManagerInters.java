/*
 * Keeps one interstitial ad in a static field shared by every instance of this class. It fills
 * that field through a chain of two loads: the first ad unit is requested, the second is requested
 * only if the first fails, and the cache is cleared if both fail. Static atomic counters number
 * each instance and each request and track outstanding loads, so the trace log can show when
 * requests overlap. Callers take the ad through get_Ad, which flips a shared switch on every call,
 * and reload_ad restarts the chain after an ad is shown. Every step writes an error-level entry
 * under one tag.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.concurrent.atomic.AtomicInteger;

public class AdManagerInters {
    public static final String TRACE_TAG = "AdFlowTrace";
    /**
     * Numbers instances from 1. The number appears only in log lines, to tell managers apart.
     */
    private static final AtomicInteger MANAGER_SEQUENCE = new AtomicInteger();
    private static final AtomicInteger LOAD_SEQUENCE = new AtomicInteger();
    /**
     * Rises when a load starts and falls on success, failure or a thrown exception. It therefore
     * counts the requests still outstanding across all instances.
     */
    private static final AtomicInteger ACTIVE_LOADS = new AtomicInteger();
    /**
     * Static, so every manager reads and replaces the same ad, and the most recent successful load
     * wins.
     */
    static InterstitialAd mInterstitialAd = null;
    /**
     * Starts true, so the first get_Ad in the process returns the cached ad. It is static, so all
     * instances share one alternation.
     */
    static boolean Ad_switch = true;
    private final Context context;
    private final int managerId;

    public AdManagerInters(Context context) {
        // Keeping the application context rather than the caller means the manager holds no
        // reference to the calling activity.
        this.context = context.getApplicationContext();
        managerId = MANAGER_SEQUENCE.incrementAndGet();
        Log.e(TRACE_TAG, "INTERSTITIAL_MANAGER_CREATED"
                + " manager=" + managerId
                + " callerContext=" + context.getClass().getSimpleName()
                + " cachedAd=" + adIdentity(mInterstitialAd));
    }

    public void Load_Inters_AD() {
        Log.e(TRACE_TAG, "INTERSTITIAL_PRIMARY_REQUESTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT"
                + " manager=" + managerId
                + " caller=" + caller());
        // The backup load is passed as the failure action, so it runs only when the primary
        // request fails or throws.
        loadInterstitial(context.getString(R.string.Inters1), "primary", this::Load_Inters_AD2);
    }

    private void Load_Inters_AD2() {
        Log.e(TRACE_TAG, "INTERSTITIAL_BACKUP_REQUEST manager=" + managerId);
        // When the backup also fails, the cache is emptied and the chain stops with no further
        // retry. Any ad cached earlier is discarded too.
        loadInterstitial(context.getString(R.string.Inters2), "backup", () -> {
            mInterstitialAd = null;
            Log.e(TRACE_TAG, "INTERSTITIAL_CACHE_EMPTY"
                    + " manager=" + managerId
                    + " reason=both_loads_failed");
        });
    }

    private void loadInterstitial(String adUnitId, String source, Runnable onFailure) {
        int requestId = LOAD_SEQUENCE.incrementAndGet();
        // The counter is raised before the request, so the logged count includes this one. A value
        // above 1 means another request has not yet finished.
        int activeLoads = ACTIVE_LOADS.incrementAndGet();
        Log.e(TRACE_TAG, "INTERSTITIAL_LOAD_START"
                + " request=" + requestId
                + " manager=" + managerId
                + " source=" + source
                + " activeLoads=" + activeLoads
                + " duplicateInFlight=" + (activeLoads > 1)
                + " cachedAd=" + adIdentity(mInterstitialAd)
                + " thread=" + Thread.currentThread().getName());
        try {
            // The result comes back later through this callback. The thread it runs on is set by
            // the ad library and is logged.
            InterstitialAd.load(new AdRequest.Builder(adUnitId).build(), new AdLoadCallback<>() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    int remainingLoads = ACTIVE_LOADS.decrementAndGet();
                    // The newest loaded ad replaces whatever is cached, including one stored by an
                    // overlapping request.
                    mInterstitialAd = interstitialAd;
                    Log.e(TRACE_TAG, "INTERSTITIAL_LOAD_SUCCESS"
                            + " request=" + requestId
                            + " manager=" + managerId
                            + " source=" + source
                            + " ad=" + adIdentity(interstitialAd)
                            + " activeLoads=" + remainingLoads
                            + " thread=" + Thread.currentThread().getName());
                    // Immersive mode is turned on only from API 35 up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        interstitialAd.setImmersiveMode(true);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    int remainingLoads = ACTIVE_LOADS.decrementAndGet();
                    Log.e(TRACE_TAG, "INTERSTITIAL_LOAD_FAILED"
                            + " request=" + requestId
                            + " manager=" + managerId
                            + " source=" + source
                            + " activeLoads=" + remainingLoads
                            + " error=" + loadAdError.getMessage());
                    // Hands control to the next step of the chain: the backup load, or clearing
                    // the cache.
                    onFailure.run();
                }
            });
        } catch (Exception exception) {
            // If the load call throws, neither callback runs. The count is therefore lowered here
            // and the failure step still runs, which keeps the counter balanced.
            int remainingLoads = ACTIVE_LOADS.decrementAndGet();
            Log.e(TRACE_TAG, "INTERSTITIAL_LOAD_EXCEPTION"
                    + " request=" + requestId
                    + " manager=" + managerId
                    + " source=" + source
                    + " activeLoads=" + remainingLoads, exception);
            onFailure.run();
        }
    }

    public void changeShowAd() {
        // Changes the static switch, so it affects what every instance's next get_Ad returns.
        Ad_switch = !Ad_switch;
    }

    public void reload_ad() {
        Log.e(TRACE_TAG, "INTERSTITIAL_RELOAD_CALL manager=" + managerId
                + " clearingAd=" + adIdentity(mInterstitialAd)
                + " activeLoads=" + ACTIVE_LOADS.get()
                + " caller=" + caller());
        // Cleared before loading, so get_Ad hands back null until a new load succeeds.
        mInterstitialAd = null;
        Load_Inters_AD();
    }

    public InterstitialAd get_Ad() {
        boolean switchOn = Ad_switch;
        // The ad is read once, so the logged ad is the same one that is returned.
        InterstitialAd ad = mInterstitialAd;
        Log.e(TRACE_TAG, "INTERSTITIAL_GET manager=" + managerId
                + " switchAllowsAd=" + switchOn
                + " cachedAd=" + adIdentity(ad)
                + " caller=" + caller());
        // Example: with the switch true the cached ad is returned and the switch becomes false.
        // The next call returns null and sets it true again, so ads come out on alternate calls.
        if (Ad_switch) {
            changeShowAd();
            return ad;
        } else {
            changeShowAd();
            return null;
        }
    }

    public static void logShowAttempt(String placement, InterstitialAd ad) {
        Log.e(TRACE_TAG, "INTERSTITIAL_SHOW_ATTEMPT"
                + " placement=" + placement
                + " ad=" + adIdentity(ad)
                + " thread=" + Thread.currentThread().getName());
    }

    public static void logShowEvent(String placement, String event, InterstitialAd ad) {
        Log.e(TRACE_TAG, "INTERSTITIAL_SHOW_EVENT"
                + " placement=" + placement
                + " event=" + event
                + " ad=" + adIdentity(ad)
                + " thread=" + Thread.currentThread().getName());
    }

    /**
     * Gives the identity hash in hex, which tells ad objects apart in logs without calling
     * anything on them. Null is reported as "none".
     */
    private static String adIdentity(InterstitialAd ad) {
        if (ad == null) {
            return "none";
        }
        return Integer.toHexString(System.identityHashCode(ad));
    }

    private static String caller() {
        // The first frames belong to the VM's stack helper (on Android), Thread and this class.
        // Skipping them reports the first outside method. Returns "unknown" if none remains.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals("dalvik.system.VMStack")
                    && !className.equals(Thread.class.getName())
                    && !className.equals(AdManagerInters.class.getName())) {
                // Formatted as class#method:line for the first frame outside this class.
                return element.getClassName() + "#" + element.getMethodName()
                        + ":" + element.getLineNumber();
            }
        }
        return "unknown";
    }
}
