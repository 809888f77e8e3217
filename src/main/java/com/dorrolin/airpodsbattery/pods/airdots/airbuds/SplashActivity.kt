/*
 * Routes the user by subscription state when the app starts. If the stored "sub" flag is true, it
 * opens MainMenu in a fresh task and shows nothing. Otherwise it plays a Compose splash animation
 * with the back button disabled, and when the animation ends it opens AgreementPoint and closes
 * itself.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.splash.SplashScreenContent
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.AirpodsBatteryTheme

class SplashActivity : ComponentActivity() {
    companion object {
        private const val SUBSCRIPTION_PREFS_KEY = "sub"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isSubscribed =
            PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(SUBSCRIPTION_PREFS_KEY, false)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before MainMenu
        // starts, so back cannot reach the splash. The return skips all the UI setup below.
        if (isSubscribed) {
            startActivity(
                Intent(this, MainMenu::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                ),
            )
            finish()
            return
        }

        enableEdgeToEdge()

        // Disable back on the splash screen.
        onBackPressedDispatcher.addCallback(this) { /* no-op */ }

        // Finishing after AgreementPoint starts keeps the splash out of the back stack.
        setContent {
            AirpodsBatteryTheme {
                SplashScreenContent(
                    onAnimationFinished = {
                        startActivity(Intent(this, AgreementPoint::class.java))
                        finish()
                    },
                )
            }
        }
    }
}
