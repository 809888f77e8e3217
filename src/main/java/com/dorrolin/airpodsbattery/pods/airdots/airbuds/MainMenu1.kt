/*
 * Shows the main menu and starts a collapsible banner ad only after consent has been stored.
 * onCreate builds the banner helper, then starts the banner at once if "consent" is already true,
 * or else runs the UMP consent flow. That flow either shows a form whose dismissal saves "consent"
 * and starts the banner, or sends the user to AgreementPoint and leaves onResume to start the
 * banner on return. Lifecycle callbacks are forwarded to the helper, and four click handlers open
 * other screens.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics

class MainMenu1 : AppCompatActivity() {


    /**
     * Created in onCreate, and used only by the form's dismiss callback to save "consent".
     */
    var editor: SharedPreferences.Editor? = null
    var sharedPreferences: SharedPreferences? = null
    var alertDialog1: AlertDialog? = null

    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    private lateinit var bannerContainer: FrameLayout
    private lateinit var bannerLoadingLayout: View
    private lateinit var adSeparate: View
    private var bannerAdHelper: CollapsibleBannerAdHelper? = null

    var mInterstitialAd: InterstitialAd? = null
    private var ctx: Context? = null

    private var consentForm: ConsentForm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_menu1)


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (sharedPreferences != null) {
            editor = sharedPreferences!!.edit()
        }

        bannerContainer = findViewById(R.id.bannerContainer)
        bannerLoadingLayout = findViewById(R.id.bannerLoadingLayout)
        adSeparate = findViewById(R.id.ad_separate)

        // The last argument is a lambda, so "sub" is read whenever the helper calls it, not once
        // here. It yields false when the key is missing.
        bannerAdHelper = CollapsibleBannerAdHelper(
            this,
            bannerContainer,
            bannerLoadingLayout,
            adSeparate,
            { sharedPreferences?.getBoolean("sub", false) == true },
        )

        // Consent saved on an earlier run skips the UMP request entirely, while a first launch
        // always goes through requestEUConsent.
        if (sharedPreferences?.getBoolean("consent", false) == true) {
            bannerAdHelper?.start()
        }else{
            requestEUConsent()
        }
    }

    /**
     * Set just before AgreementPoint opens, so that onResume on return starts the banner instead
     * of only resuming it.
     */
    private var isAgreement = false

    private fun requestEUConsent() {
        try {
            val debugSettings = ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("")
                .build()

            val params =
                ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

            val consentInformation: ConsentInformation =
                UserMessagingPlatform.getConsentInformation(this)
            Log.e("yes", consentInformation.consentStatus.toString())

            // On success, an available form is loaded; otherwise the user goes to AgreementPoint.
            // The error lambda is empty, so a failed update starts neither the banner nor
            // AgreementPoint.
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    if (consentInformation.isConsentFormAvailable) {
                        loadForm(consentInformation)
                    } else {
                        isAgreement = true
                        startActivity(Intent(this, AgreementPoint::class.java))
                    }
                },
                {
                })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun loadForm(consentInformation: ConsentInformation) {
        try {
            UserMessagingPlatform.loadConsentForm(
                this,
                {
                    this.consentForm = it
                    // The form is shown only when consent is REQUIRED. For any other status,
                    // nothing is saved and the banner is not started here.
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        // This lambda runs when the form is dismissed. It ignores its error
                        // argument, saves "consent" as true and starts the banner.
                        consentForm!!.show(this@MainMenu1, {
                            if (editor != null) {
                                editor!!.putBoolean("consent", true).apply()
                            }
                            bannerAdHelper?.start()
                        })
                    }
                },
                {
                    // If the form fails to load, the user goes to AgreementPoint, marked as
                    // above so that onResume starts the banner.
                    isAgreement = true
                    startActivity(Intent(this@MainMenu1, AgreementPoint::class.java))
                }
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // Both conditions must hold, so a resume right after onCreate, before any detour, only
        // forwards onResume to the helper.
        if (isAgreement && sharedPreferences?.getBoolean("consent", false) == true) {
            bannerAdHelper?.start()
        } else {
            bannerAdHelper?.onResume()
        }
    }

    override fun onPause() {
        bannerAdHelper?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        bannerAdHelper?.onDestroy()
        // After this, any later ?. call on the helper does nothing.
        bannerAdHelper = null
        super.onDestroy()
    }

    /**
     * Each click handler takes a View, as a layout onClick handler must, and only starts another
     * activity, leaving this one on the back stack.
     */
    fun Volume200(view: View) {
        startActivity(Intent(this@MainMenu1, Audio200::class.java))
    }

    fun Equalizer(view: View) {
        startActivity(Intent(this@MainMenu1, EqClass::class.java))
    }

    fun BatteryInfo(view: View) {

        startActivity(Intent(this@MainMenu1, MainActivity::class.java))
    }

    fun Premium(view: View) {
        startActivity(Intent(this@MainMenu1, SubscriptionScreen::class.java))
    }
}
