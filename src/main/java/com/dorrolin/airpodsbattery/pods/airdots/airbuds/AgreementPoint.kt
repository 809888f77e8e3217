/*
 * Shows the first-launch agreement screen and routes the user once consent is stored. Each
 * creation also starts a UMP consent check. Two booleans in the default SharedPreferences decide
 * the route. If "consent" is already true, the screen is skipped and the user goes to MainMenu
 * when "sub" is set, otherwise to SubscriptionScreen. If not, the privacy-policy link is set up
 * and agree records consent and routes the same way.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class AgreementPoint : Activity() {
    private var exitPress = false
    private lateinit var consentInformation: ConsentInformation
    private lateinit var preference: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.agree_accept)
        // Insets padding is applied only from API 35, where apps targeting it are drawn
        // edge-to-edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.rootView)) { v, insets ->
                val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(sys.left, sys.top, sys.right, sys.bottom)
                insets
            }
        }
        preference = PreferenceManager.getDefaultSharedPreferences(this)
        editor = preference.edit()

        // The consent check starts before the early return below, so it also runs when this screen
        // forwards and finishes at once.
        requestUmpConsent()
        if (preference.getBoolean("consent", false)) {
            if (preference.getBoolean(SUBSCRIPTION_PREFS_KEY, false)) {
                openMainMenu()
            } else {
                openSubscriptionScreen()
            }
            return
        }

        val ppLink = findViewById<TextView>(R.id.ppLink)
        val text = getString(R.string.privacy_policy_label)
        val spannable = SpannableString(text)
        // The underline covers the whole label, from index 0 to its length.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ppLink.text = spannable
        ppLink.setTextColor(ContextCompat.getColor(this, R.color.firebasecolor))
        ppLink.setOnClickListener {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy/"))
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun requestUmpConsent() {
        try {
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            Log.e(UMP_TRACE_TAG, "UMP_INFO_REQUEST screen=AgreementPoint")
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    // The update can arrive after this activity has already forwarded and
                    // finished; skipping then avoids showing a form on a dead activity.
                    if (isFinishing || isDestroyed) {
                        return@requestConsentInfoUpdate
                    }
                    Log.e(
                        UMP_TRACE_TAG,
                        "UMP_INFO_SUCCESS screen=AgreementPoint status=${consentInformation.consentStatus}"
                    )
                    // The form appears only when UMP reports it is required. The result is only
                    // logged, and routing never waits for it.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                        if (formError != null) {
                            Log.e(UMP_TRACE_TAG, "UMP_FORM_ERROR screen=AgreementPoint error=${formError.message}")
                        } else {
                            Log.e(UMP_TRACE_TAG, "UMP_FORM_COMPLETE screen=AgreementPoint")
                        }
                    }
                },
                { requestError ->
                    Log.e(UMP_TRACE_TAG, "UMP_INFO_FAILED screen=AgreementPoint error=${requestError.message}")
                }
            )
        } catch (e: Exception) {
            Log.e(UMP_TRACE_TAG, "UMP_EXCEPTION screen=AgreementPoint", e)
        }
    }

    /**
     * The View parameter is unused. Consent is written before routing so the next launch takes the
     * early path in onCreate.
     */
    fun agree(v: View?) {
        // apply updates the in-memory value immediately and writes to disk asynchronously.
        editor.putBoolean("consent", true).apply()
        if (preference.getBoolean(SUBSCRIPTION_PREFS_KEY, false)) {
            openMainMenu()
        } else {
            openSubscriptionScreen()
        }
    }

    private fun openSubscriptionScreen() {
        val intent = Intent(this, SubscriptionScreen::class.java)
        // Passes from_app_start=true along with the launch.
        intent.putExtra("from_app_start", true)
        startActivity(intent)
        finish()
    }

    private fun openMainMenu() {
        val intent = Intent(this, MainMenu::class.java)
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from MainMenu cannot return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * exitPress is never reset, so after the first press, which only shows the toast, any later
     * Back press finishes the activity.
     */
    override fun onBackPressed() {
        if (exitPress) {
            finish()
        } else {
            exitPress = true
            Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val SUBSCRIPTION_PREFS_KEY = "sub"
        private const val UMP_TRACE_TAG = "UmpFlow"
    }
}
