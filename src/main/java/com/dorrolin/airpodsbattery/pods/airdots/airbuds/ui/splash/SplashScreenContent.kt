/*
 * Runs a fixed-length splash. A coroutine started once with the composition advances a step
 * counter, the progress bar reads that counter, and the finish callback runs after the last step.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.DarkBackground
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.DarkSurfaceVariant
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.GoldPrimary
import com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme.TextSecondary

/**
 * App name over a progress bar that fills in STEPS steps over SPLASH_MILLIS; onAnimationFinished runs
 * once, when it is full.
 */
@Composable
fun SplashScreenContent(onAnimationFinished: () -> Unit) {
    // Kept with remember, so recomposition keeps the count; recreating the composition starts
    // again from 0.
    var step by remember { mutableIntStateOf(0) }
    // The effect is keyed on Unit and never restarts, so rememberUpdatedState lets it call the
    // newest callback passed in rather than the one from the first composition.
    val onFinished by rememberUpdatedState(onAnimationFinished)
    // Leaving the composition cancels this coroutine, and onFinished is then never called.
    LaunchedEffect(Unit) {
        while (step < STEPS) {
            // 1500 / 30 gives 50 ms per step in Long division, so the 30 steps take 1500 ms before
            // the callback, plus any scheduling delay.
            delay(SPLASH_MILLIS / STEPS)
            step++
        }
        onFinished()
    }
    Column(
        modifier = Modifier.fillMaxSize().background(DarkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_name), color = GoldPrimary, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.height(24.dp))
        LinearProgressIndicator(
            progress = { step / STEPS.toFloat() },
            modifier = Modifier.width(200.dp),
            color = GoldPrimary,
            trackColor = DarkSurfaceVariant,
        )
        Spacer(Modifier.height(12.dp))
        Text(stringResource(R.string.splash_loading), color = TextSecondary)
    }
}

private const val SPLASH_MILLIS = 1500L
private const val STEPS = 30
