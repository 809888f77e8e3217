package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.splash

import androidx.compose.runtime.Composable

/**
 * One lambda instance, reused by every caller instead of creating a new one.
 */
internal object ComposableSingletonsSplashScreenContentKt {
    // Splash ekrāns ar tukšu pabeigšanas darbību
    internal val splashPreview: @Composable () -> Unit = {
        SplashScreenContent({})
    }
}
