package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.splash

import androidx.compose.runtime.Composable

/**
 * One lambda instance, reused by every caller instead of creating a new one.
 */
internal object `ComposableSingletons$SplashScreenContentKt` {
    // Splash ekrāns ar tukšu pabeigšanas darbību
    internal val `lambda$1339510438`: @Composable () -> Unit = {
        SplashScreenContent({})
    }
}
