/*
 * Keeps at most one app-open ad cached and shows it when the app process comes back to the
 * foreground. Loads try the primary ad unit first and the backup unit once if that fails. Activity
 * callbacks track which activity is in front, and the process ON_START event triggers a show
 * attempt. A show goes through a loading dialog and a 500 ms delay before ad.show. The ad's event
 * callbacks then clear the cached ad and call fetchAd again. The ad, its load time, the showing
 * flag and the dialog are shared state, and the callbacks change them through runOnMain.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class AppOpenManager(private val application: MyApplication) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The single cached ad. A successful load replaces it, and a dismissal or a failure to show
     * sets it to null.
     */
    internal var appOpenAd: AppOpenAd? = null
    private var currentActivity: Activity? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Set to true only when the ad reports that its full-screen content showed, not when show is
     * called.
     */
    internal var isShowingAd = false
    /**
     * Epoch milliseconds of the last stored ad. isAdAvailable measures freshness from this value.
     */
    internal var loadTime: Long = 0
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Both registrations happen in the constructor, so tracking of activities and foreground
     * events starts as soon as the manager exists.
     */
    init {
        Log.e(TRACE_TAG, "APP_OPEN_MANAGER_CREATED manager=${System.identityHashCode(this).toString(16)}")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Returns early when a fresh ad is cached. Otherwise it passes fetchFallbackAd as the failure
     * continuation, so a failed primary load leads to at most one backup attempt.
     */
    fun fetchAd() {
        if (isAdAvailable) {
            Log.e(TRACE_TAG, "APP_OPEN_LOAD_SKIPPED reason=available ad=${adIdentity(appOpenAd)}")
            return
        }

        val defaultAdId = application.getString(R.string.AppOpen)
        loadAd(defaultAdId) { fetchFallbackAd() }
    }

    /**
     * Passes a null continuation, so a failed backup load ends the chain. The null is also what
     * labels the request "backup" in the trace log.
     */
    internal fun fetchFallbackAd() {
        if (isAdAvailable) {
            Log.e(TRACE_TAG, "APP_OPEN_BACKUP_SKIPPED reason=available ad=${adIdentity(appOpenAd)}")
            return
        }

        val backupAdId = application.getString(R.string.AppOpenBackup)
        loadAd(backupAdId, null)
    }

    private fun loadAd(adUnitId: String, onFailure: (() -> Unit)?) {
        val source = if (onFailure == null) "backup" else "primary"
        // Both counters live in the companion object, so they are shared by every instance. The
        // active-load count is decremented once per request, in whichever of the success, failure
        // or exception paths runs.
        val requestId = APP_OPEN_REQUEST_SEQUENCE.incrementAndGet()
        val activeLoadCount = APP_OPEN_ACTIVE_LOADS.incrementAndGet()
        Log.e(
                TRACE_TAG,
                "APP_OPEN_LOAD_START request=$requestId source=$source activeLoads=$activeLoadCount duplicateInFlight=${activeLoadCount > 1} cachedAd=${adIdentity(appOpenAd)} thread=${Thread.currentThread().name}"
        )

        try {
            val request = AdRequest.Builder(adUnitId).build()

            AppOpenAd.load(
                    request, object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    val remainingLoads = APP_OPEN_ACTIVE_LOADS.decrementAndGet()
                    Log.e(
                            TRACE_TAG,
                            "APP_OPEN_LOAD_SUCCESS request=$requestId source=$source ad=${adIdentity(ad)} activeLoads=$remainingLoads thread=${Thread.currentThread().name}"
                    )
                    // The load callback may arrive off the main thread. The swap is posted to the
                    // main thread, and any previously cached ad is destroyed before it is
                    // replaced, unless it is the one on screen.
                    runOnMain {
                        if (!isShowingAd) appOpenAd?.destroy()
                        appOpenAd = ad
                        // The load time is stamped together with the swap on the main thread, so
                        // the age check counts from when the ad was stored.
                        loadTime = Date().time
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    val remainingLoads = APP_OPEN_ACTIVE_LOADS.decrementAndGet()
                    Log.e(
                            TRACE_TAG,
                            "APP_OPEN_LOAD_FAILED request=$requestId source=$source activeLoads=$remainingLoads error=${adError.message}"
                    )
                    Log.w(LOG_TAG, "App open ad failed to load: ${adError.message}")
                    // For a primary request this starts the backup load from inside the failure
                    // callback.
                    onFailure?.invoke()
                }
            }
            )
        } catch (e: Exception) {
            val remainingLoads = APP_OPEN_ACTIVE_LOADS.decrementAndGet()
            Log.e(
                    TRACE_TAG,
                    "APP_OPEN_LOAD_EXCEPTION request=$requestId source=$source activeLoads=$remainingLoads",
                    e
            )
            Log.w(LOG_TAG, "App open ad request failed", e)
            onFailure?.invoke()
        }
    }

    /**
     * Example: if SplashActivity is in front, nothing is shown and a preload is started instead.
     */
    fun showAdIfAvailable() {
        val activity = currentActivity
        Log.e(
                TRACE_TAG,
                "APP_OPEN_SHOW_ATTEMPT activity=${activity?.javaClass?.simpleName ?: "none"} isShowing=$isShowingAd available=$isAdAvailable ad=${adIdentity(appOpenAd)}"
        )
        if (activity == null || activity is SplashActivity) {
            Log.e(TRACE_TAG, "APP_OPEN_SHOW_SKIPPED reason=no_activity_or_splash")
            fetchAd()
            return
        }
        // A local copy, so the callbacks and the timer keep referring to this ad even if a later
        // load replaces appOpenAd.
        val ad = appOpenAd
        if (isShowingAd || ad == null || !isAdAvailable) {
            Log.e(
                    TRACE_TAG,
                    "APP_OPEN_SHOW_SKIPPED reason=${if (isShowingAd) "already_showing" else "not_available"}"
            )
            fetchAd()
            return
        }

        // Each exit from the timer and from the show callbacks dismisses this dialog.
        showLoadingDialog(activity)
        ad.setAdEventCallback(
                object : AppOpenAdEventCallback {
                    override fun onAdClicked() {
                        super.onAdClicked()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }

                    override fun onAdPaid(value: AdValue) {
                        super.onAdPaid(value)
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.e(TRACE_TAG, "APP_OPEN_SHOW_EVENT event=showed ad=${adIdentity(ad)}")
                        // The flag is written on the main thread, the same thread that reads it in
                        // the load swap.
                        runOnMain { isShowingAd = true }
                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.e(TRACE_TAG, "APP_OPEN_SHOW_EVENT event=dismissed ad=${adIdentity(ad)}")
                        runOnMain {
                            dismissLoadingDialog()
                            // A shown ad is never reused. The reference is dropped, unless a newer
                            // ad has replaced it, and a new load is started.
                            if (appOpenAd === ad) appOpenAd = null
                            isShowingAd = false
                            fetchAd()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: FullScreenContentError) {
                        Log.e(
                            TRACE_TAG,
                            "APP_OPEN_SHOW_EVENT event=failed ad=${adIdentity(ad)} error=${adError.message}"
                        )
                        runOnMain {
                            Log.w(LOG_TAG, "App open ad failed to show: ${adError.message}")
                            dismissLoadingDialog()
                            // Same cleanup as on dismissal: only this ad's reference is dropped,
                            // and a new load starts.
                            if (appOpenAd === ad) appOpenAd = null
                            isShowingAd = false
                            fetchAd()
                        }
                    }
                })

        // Keep the loading dialog up briefly, then show only if the same activity is still in front
        object : CountDownTimer(500L, 1_000L) {
            // onTick does nothing, so the timer only acts as a 500 ms delay before onFinish.
            override fun onTick(millisUntilFinished: Long) = Unit

            override fun onFinish() {
                // If another activity came to the front, or the activity was destroyed
                // (currentActivity is null), the show is abandoned. The ad stays cached for a
                // later attempt.
                if (currentActivity !== activity || activity is SplashActivity) {
                    dismissLoadingDialog()
                    return
                }
                try {
                    Log.e(
                            TRACE_TAG,
                            "APP_OPEN_SHOW_CALL activity=${activity.javaClass.simpleName} ad=${adIdentity(ad)}"
                    )
                    ad.show(activity)
                } catch (e: Exception) {
                    Log.w(LOG_TAG, "Unable to show app open ad", e)
                    dismissLoadingDialog()
                    appOpenAd = null
                    isShowingAd = false
                    fetchAd()
                }
            }
        }.start()
    }

    private fun showLoadingDialog(activity: Activity) {
        try {
            // The dialog cannot be cancelled, so it stays up through the delay. The reference is
            // stored only after show succeeds.
            val builder = AlertDialog.Builder(activity, R.style.openAd)
            val view = activity.layoutInflater.inflate(R.layout.openad_loading, null)
            val dialog = builder.setCancelable(false).setView(view).create()
            dialog.show()
            alertDialog = dialog
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Unable to display app open loading dialog", e)
        }
    }

    internal fun dismissLoadingDialog() {
        try {
            alertDialog?.dismiss()
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Unable to dismiss app open loading dialog", e)
        } finally {
            // Cleared even when dismiss throws, so a later call does not touch the same dialog
            // again.
            alertDialog = null
        }
    }

    internal fun runOnMain(block: () -> Unit) {
        // Runs the block inline on the main thread. From other threads it posts the block through
        // a new Handler, so it runs later and in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    // A loaded ad counts as usable for four hours
    private val isAdAvailable: Boolean
        get() {
            // Example: an ad loaded 3 h 59 min ago is still available. At exactly 4 h the
            // difference is 14,400,000, which is not below the limit, so the ad counts as stale.
            val dateDifference = Date().time - loadTime
            return appOpenAd != null && dateDifference < MAX_AD_AGE_MILLIS
        }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    /**
     * Both start and resume record the activity, so currentActivity follows whichever activity
     * came forward last.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // An identity check, so destroying a background activity does not clear the one in front.
        if (currentActivity === activity) currentActivity = null
    }

    /**
     * Through ProcessLifecycleOwner this fires when the app as a whole enters the foreground, not
     * for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
            sharedPreferences?.apply {
                // starterTimes counts foreground entries. Example: on first entry the count is 0,
                // so no ad is shown and 1 is stored. On the next entry the count is 1, so a show
                // is tried and 2 is stored. A true "sub" flag suppresses every show.
                val count = getInt("starterTimes", 0)

                if (count >= 1 && !getBoolean("sub", false) && currentActivity !is SplashActivity) {
                    showAdIfAvailable()
                }
                // The count is incremented whether or not a show was attempted.
                edit().putInt("starterTimes", count + 1).apply()
            }
        } catch (e: Exception) {
            Log.w(LOG_TAG, "Unable to evaluate app open ad state", e)
        }
    }

    private companion object {
        const val LOG_TAG = "AppOpenManager"
        const val TRACE_TAG = "AdFlowTrace"
        /**
         * Four hours, or 14,400,000 ms.
         */
        const val MAX_AD_AGE_MILLIS = 3_600_000L * 4
        val APP_OPEN_REQUEST_SEQUENCE = AtomicInteger(0)
        val APP_OPEN_ACTIVE_LOADS = AtomicInteger(0)

        /**
         * The identity hash in hex, used to match the same ad across log lines. A null ad logs as
         * "none".
         */
        fun adIdentity(ad: AppOpenAd?): String =
            ad?.let { Integer.toHexString(System.identityHashCode(it)) } ?: "none"
    }
}
