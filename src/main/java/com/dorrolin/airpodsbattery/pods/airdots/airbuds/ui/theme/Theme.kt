/*
 * Wraps composable content in Material 3 using a fixed dark color scheme built from the app
 * palette.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Gold serves both primary and secondary, so both draw black content; unset roles keep
 * darkColorScheme defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = GoldPrimary,
    onPrimary = Color.Black,
    
    secondary = GoldPrimary,
    onSecondary = Color.Black,

    background = DarkBackground,
    onBackground = TextPrimary,

    surface = DarkSurface,
    onSurface = TextPrimary,
    
    surfaceVariant = DarkSurfaceVariant,
    onSurfaceVariant = TextSecondary
)

/**
 * Always applies the dark scheme, whatever the system setting.
 */
@Composable
fun AirpodsBatteryTheme(
    content: @Composable () -> Unit
) {
    // Tumšā krāsu shēma; formas un tipogrāfija paliek noklusētās.
    MaterialTheme(
        colorScheme = DarkColorScheme,
        content = content
    )
}
