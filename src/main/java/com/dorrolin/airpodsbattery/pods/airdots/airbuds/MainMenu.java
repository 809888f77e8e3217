/*
 * Main menu screen that sends the user to four feature screens. Unless the "sub" preference is
 * true, it also shows an anchored banner and puts an interstitial in front of each navigation.
 * onCreate runs the consent check and starts ads either at once, when the "consent" preference is
 * already true, or from the consent callbacks. A banner comes from MainMenuBannerCache when the
 * cache holds a ready view; otherwise a direct request tries Banner1 and then Banner2. The
 * mainMenuBannerView field is both the banner on screen and the token that lets late load
 * callbacks see they were superseded.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainMenu extends AppCompatActivity {

    /**
     * Read only in onResume, where it must be true together with the "consent" preference before
     * ads are loaded again.
     */
    boolean isAgreement = false;

    /**
     * Supplies the interstitial for the navigation handlers. It stays null if its constructor
     * throws in onCreate.
     */
    AdManagerInters adManagerInters;

    /**
     * Interstitial taken from adManagerInters by the latest navigation handler. It is set to null
     * once that ad reports it has shown.
     */
    InterstitialAd mInterstitialAd;


    /**
     * adContainer and adSeparate are shown and hidden together by setAdSectionVisible.
     * mainMenuBannerHost holds the AdView itself, and adLoadingLayout is the placeholder shown
     * while a banner loads.
     */
    FrameLayout adContainer;
    FrameLayout mainMenuBannerHost;
    View adSeparate;
    View adLoadingLayout;

    /**
     * Banner that is attached, or whose load is still pending. Load callbacks compare their own
     * view to it by identity to tell whether a newer request or removeMenuBanner has replaced
     * them.
     */
    private AdView mainMenuBannerView;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private FirebaseAnalytics mFirebaseAnalytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);



        // On API 35 and above, the root view is padded by the system bar insets so that content
        // does not sit under the status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView), (v, insets) -> {
                Insets f = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(f.left, f.top, f.right, f.bottom);
                return insets;
            });
        }
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        adContainer = findViewById(R.id.adContainer);
        mainMenuBannerHost = findViewById(R.id.mainMenuBannerHost);
        adSeparate = findViewById(R.id.ad_separate);
        adLoadingLayout = findViewById(R.id.adLoadingLayout);

        try {

            adManagerInters = new AdManagerInters(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // If consent was already recorded, ads start right away and requestEUConsent gets false,
        // so its callbacks do not start them a second time. Otherwise ads wait for one of the
        // consent outcomes. The consent request itself runs on every creation.
        boolean alreadyAgreed = sharedPreferences.getBoolean("consent", false);
        requestEUConsent(!alreadyAgreed);

        if (alreadyAgreed)
            loadAds();




        // The analytics instance is fetched on a separate thread so that onCreate does not wait
        // for it. Any exception is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {



                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainMenu.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Refreshes consent information and shows the consent form if the SDK requires it. Each path
     * that ends the flow calls loadAds when loadAdsAfterConsent is true and the activity is still
     * alive. These paths are the form closing with or without an error, the info request failing,
     * and an exception being thrown.
     */
    private void requestEUConsent(boolean loadAdsAfterConsent) {
        try {
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            Log.e("UmpFlow", "UMP_INFO_REQUEST screen=MainMenu");
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    () -> {
                        // The callback can arrive after the user has left the screen, and the form
                        // needs a live activity, so nothing is shown in that case.
                        if (!isFinishing() && !isDestroyed()) {
                            Log.e("UmpFlow", "UMP_INFO_SUCCESS screen=MainMenu status=" + consentInformation.getConsentStatus());
                            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> {
                                if (formError != null) {
                                    Log.e("UmpFlow", "UMP_FORM_ERROR screen=MainMenu error=" + formError.getMessage());
                                } else {
                                    Log.e("UmpFlow", "UMP_FORM_COMPLETE screen=MainMenu");
                                }

                                // Ads are loaded whether or not the form reported an error.
                                if (loadAdsAfterConsent && !isFinishing() && !isDestroyed()) {
                                    loadAds();
                                }
                            });
                        }
                    },
                    formError -> {
                        Log.e("UmpFlow", "UMP_INFO_FAILED screen=MainMenu error=" + formError.getMessage());
                        if (loadAdsAfterConsent && !isFinishing() && !isDestroyed()) {
                            loadAds();
                        }
                    });
        } catch (Exception e) {
            Log.e("UmpFlow", "UMP_EXCEPTION screen=MainMenu", e);
            if (loadAdsAfterConsent && !isFinishing() && !isDestroyed()) {
                loadAds();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so a "sub" value changed while another screen was in front
        // takes effect when the user returns here.
        if (sharedPreferences.getBoolean("sub", false))
            setAdSectionVisible(false);

        if (isAgreement && sharedPreferences.getBoolean("consent", false))
            loadAds();

    }

    /**
     * Only the container and the separator change here. The banner host and the loading
     * placeholder are handled by the banner methods.
     */
    private void setAdSectionVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        adContainer.setVisibility(visibility);
        adSeparate.setVisibility(visibility);
    }

    /**
     * Entry point for banner display. When "sub" is true it hides the ad section and loads
     * nothing. Otherwise it shows the section and hands off to loadMenuBanner. Exceptions are
     * printed and the screen stays as it was.
     */
    private void loadAds() {

        try {

        if (sharedPreferences.getBoolean("sub", false)) {

            setAdSectionVisible(false);
            return;
        }

            setAdSectionVisible(true);
            loadMenuBanner();


        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void loadMenuBanner() {
        if (mainMenuBannerHost == null)
            return;

        // A cached view is taken out of the cache, so this activity now owns it and must attach or
        // destroy it.
        AdView preparedAdView = MainMenuBannerCache.getInstance().takePreparedView();
        if (preparedAdView != null) {
            attachMenuBanner(preparedAdView);
            // Starts the next cached load right away, so the next visit to this screen can again
            // skip the wait. The application context is passed because the cache is a static
            // singleton that outlives this activity.
            MainMenuBannerCache.getInstance().preload(getApplicationContext());
            return;
        }

        // No view is ready. The placeholder shows while a direct Banner1 request runs, and the
        // cache fills in parallel for later visits.
        adLoadingLayout.setVisibility(View.VISIBLE);
        MainMenuBannerCache.getInstance().preload(getApplicationContext());
        requestMenuBanner(R.string.Banner1, true);
    }

    /**
     * Loads one banner into this screen. When fallbackEnabled is true this is the primary
     * (Banner1) attempt, and a failure chains to exactly one Banner2 attempt with fallbackEnabled
     * false. At most two requests are made per chain. fallbackEnabled also picks the "primary" or
     * "backup" label used in the logs.
     */
    private void requestMenuBanner(int adUnitResId, boolean fallbackEnabled) {
        try {
            // Destroys any earlier banner and clears the token. Callbacks from older requests then
            // no longer match mainMenuBannerView and destroy their own views.
            removeMenuBanner();
            setAdSectionVisible(true);
            adLoadingLayout.setVisibility(View.VISIBLE);

            AdView adView = new AdView(this);
            // The view becomes the token before loading starts. It is added to the host only in
            // onAdLoaded, through attachMenuBanner.
            mainMenuBannerView = adView;
            String placement = fallbackEnabled ? "primary" : "backup";
            Log.e("AdFlowTrace", "BANNER_LOAD_REQUEST placement=MainMenu." + placement);
            adView.loadAd(
                    new BannerAdRequest.Builder(
                            getString(adUnitResId),
                            MainMenuBannerCache.largeAnchoredSize(this)
                    ).build(),
                    new AdLoadCallback<com.google.android.libraries.ads.mobile.sdk.banner.BannerAd>() {
                        @Override
                        public void onAdLoaded(com.google.android.libraries.ads.mobile.sdk.banner.BannerAd ad) {
                            // The callback thread is not assumed to be the UI thread, so all view
                            // work and token checks are posted there.
                            runOnUiThread(() -> {
                                if (isFinishing() || isDestroyed()) {
                                    adView.destroy();
                                    return;
                                }
                                // A later request or removeMenuBanner has replaced this view, so
                                // the result is thrown away instead of replacing the newer banner.
                                if (mainMenuBannerView != adView) {
                                    adView.destroy();
                                    return;
                                }
                                Log.e("AdFlowTrace", "BANNER_LOAD_SUCCESS placement=MainMenu." + placement);
                                attachMenuBanner(adView);
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            runOnUiThread(() -> {
                                // Example: Banner1 fails while still current. The token is cleared
                                // and the view destroyed, then requestMenuBanner(Banner2, false)
                                // runs. If Banner2 also fails, the fallbackEnabled false branch
                                // hides the placeholder and the whole ad section.
                                if (mainMenuBannerView != adView) {
                                    adView.destroy();
                                    return;
                                }
                                mainMenuBannerView = null;
                                mainMenuBannerHost.removeView(adView);
                                adView.destroy();
                                Log.e("AdFlowTrace", "BANNER_LOAD_FAILED placement=MainMenu." + placement + " error=" + error.getMessage());
                                if (fallbackEnabled) {
                                    Log.e("AdFlowTrace", "BANNER_FALLBACK placement=MainMenu primary=Banner1 backup=Banner2");
                                    requestMenuBanner(R.string.Banner2, false);
                                } else {
                                    adLoadingLayout.setVisibility(View.GONE);
                                    setAdSectionVisible(false);
                                }
                            });
                        }
                    }
            );
        } catch (Exception e) {
            // A thrown exception is handled like a failed load: the primary attempt falls back to
            // Banner2, and the backup attempt hides the ad section.
            Log.e("AdFlowTrace", "BANNER_LOAD_EXCEPTION placement=MainMenu." + (fallbackEnabled ? "primary" : "backup"), e);
            if (fallbackEnabled) {
                requestMenuBanner(R.string.Banner2, false);
            } else {
                adLoadingLayout.setVisibility(View.GONE);
                setAdSectionVisible(false);
            }
        }
    }

    /**
     * Takes ownership of adView. If the activity is finishing or there is no host, the view is
     * destroyed instead of being left unattached. Otherwise it replaces any different current
     * banner, becomes the token, fills the host's width and hides the placeholder.
     */
    private void attachMenuBanner(AdView adView) {
        if (isFinishing() || adView == null || mainMenuBannerHost == null) {
            if (adView != null)
                adView.destroy();
            return;
        }

        // Skipped when adView is already the token, as it is after a direct request loads, so the
        // view being attached is not destroyed.
        if (mainMenuBannerView != null && mainMenuBannerView != adView) {
            mainMenuBannerView.destroy();
            mainMenuBannerHost.removeView(mainMenuBannerView);
        }

        mainMenuBannerView = adView;
        mainMenuBannerHost.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        mainMenuBannerHost.setVisibility(View.VISIBLE);
        adLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Called before each direct request and from onDestroy. Afterwards no banner is attached, the
     * token is null and the host is gone from the layout.
     */
    private void removeMenuBanner() {
        if (mainMenuBannerView != null) {
            mainMenuBannerView.destroy();
            mainMenuBannerView = null;
        }
        if (mainMenuBannerHost != null) {
            mainMenuBannerHost.removeAllViews();
            mainMenuBannerHost.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the banner before the activity is torn down, and turns away any callbacks that
        // are still pending.
        removeMenuBanner();
        super.onDestroy();
    }


    /**
     * Opens Audio200. If an interstitial is ready and "sub" is false, the ad is shown first and
     * navigation waits for its dismissal. Otherwise Audio200 opens at once, and the log records
     * why the ad was skipped. Equalizer, BatteryInfo and Premium follow the same steps with
     * different targets and log labels.
     */
    public void Volume200(View view) {

        try {

            mInterstitialAd = adManagerInters.get_Ad();
            // A local copy is kept for the callbacks because mInterstitialAd is set to null once
            // the ad shows, and the logs still need the ad that was shown.
            InterstitialAd tracedAd = mInterstitialAd;
            AdManagerInters.logShowAttempt("MainMenu.volume", tracedAd);
            if (mInterstitialAd != null && !sharedPreferences.getBoolean("sub", false)) {
                mInterstitialAd.setAdEventCallback(
                        new InterstitialAdEventCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.volume", "dismissed", tracedAd);
                                // Navigation happens only after the user closes the ad, not when
                                // it is shown.
                                startActivity(new Intent(MainMenu.this, Audio200.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.volume", "showed", tracedAd);
                                // The shown ad is dropped and a fresh one is requested, so the
                                // next tap gets a new interstitial.
                                mInterstitialAd = null;
                                adManagerInters.reload_ad();
                            }

                        });
                mInterstitialAd.show(this);
            } else {
                AdManagerInters.logShowEvent("MainMenu.volume", sharedPreferences.getBoolean("sub", false) ? "skipped_subscribed" : "skipped_no_ad", tracedAd);
                startActivity(new Intent(this, Audio200.class));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Same interstitial-then-navigate flow as Volume200, opening EqClass.
     */
    public void Equalizer(View view) {

        try {

            mInterstitialAd = adManagerInters.get_Ad();
            InterstitialAd tracedAd = mInterstitialAd;
            AdManagerInters.logShowAttempt("MainMenu.equalizer", tracedAd);
            if (mInterstitialAd != null && !sharedPreferences.getBoolean("sub", false)) {
                mInterstitialAd.setAdEventCallback(
                        new InterstitialAdEventCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.equalizer", "dismissed", tracedAd);
                                startActivity(new Intent(MainMenu.this, EqClass.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.equalizer", "showed", tracedAd);
                                mInterstitialAd = null;
                                adManagerInters.reload_ad();
                            }

                        });
                mInterstitialAd.show(this);
            } else {
                AdManagerInters.logShowEvent("MainMenu.equalizer", sharedPreferences.getBoolean("sub", false) ? "skipped_subscribed" : "skipped_no_ad", tracedAd);
                startActivity(new Intent(this, EqClass.class));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Same interstitial-then-navigate flow as Volume200, opening MainActivity.
     */
    public void BatteryInfo(View view) {

        try {

            mInterstitialAd = adManagerInters.get_Ad();
            InterstitialAd tracedAd = mInterstitialAd;
            AdManagerInters.logShowAttempt("MainMenu.battery", tracedAd);
            if (mInterstitialAd != null && !sharedPreferences.getBoolean("sub", false)) {
                mInterstitialAd.setAdEventCallback(
                        new InterstitialAdEventCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.battery", "dismissed", tracedAd);
                                startActivity(new Intent(MainMenu.this, MainActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.battery", "showed", tracedAd);
                                mInterstitialAd = null;
                                adManagerInters.reload_ad();
                            }

                        });
                mInterstitialAd.show(this);
            } else {
                AdManagerInters.logShowEvent("MainMenu.battery", sharedPreferences.getBoolean("sub", false) ? "skipped_subscribed" : "skipped_no_ad", tracedAd);
                startActivity(new Intent(this, MainActivity.class));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Same interstitial-then-navigate flow as Volume200, opening SubscriptionScreen.
     */
    public void Premium(View view) {

        try {

            mInterstitialAd = adManagerInters.get_Ad();
            InterstitialAd tracedAd = mInterstitialAd;
            AdManagerInters.logShowAttempt("MainMenu.premium", tracedAd);
            if (mInterstitialAd != null && !sharedPreferences.getBoolean("sub", false)) {
                mInterstitialAd.setAdEventCallback(
                        new InterstitialAdEventCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.premium", "dismissed", tracedAd);
                                startActivity(new Intent(MainMenu.this, SubscriptionScreen.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AdManagerInters.logShowEvent("MainMenu.premium", "showed", tracedAd);
                                mInterstitialAd = null;
                                adManagerInters.reload_ad();
                            }

                        });
                mInterstitialAd.show(this);
            } else {
                AdManagerInters.logShowEvent("MainMenu.premium", sharedPreferences.getBoolean("sub", false) ? "skipped_subscribed" : "skipped_no_ad", tracedAd);
                startActivity(new Intent(this, SubscriptionScreen.class));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
