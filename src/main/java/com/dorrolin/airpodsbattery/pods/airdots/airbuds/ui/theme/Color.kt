package com.dorrolin.airpodsbattery.pods.airdots.airbuds.ui.theme

import androidx.compose.ui.graphics.Color

// Galvenā zelta akcenta krāsa
val GoldPrimary = Color(0xFFF0BB51)

// Tumšās fona krāsas
val DarkBackground = Color(0xFF171717)
val DarkSurface = Color(0xFF242424)

// Kartīšu krāsas un apmales
val DarkSurfaceVariant = Color(0xFF2E2E2E)
/**
 * Unlike the fills, this border is near-white, so it stands out against every dark surface.
 */
val CardBorder = Color(0xFFE0E0E0)

// Teksta krāsas
val TextPrimary = Color(0xFFFFFFFF)
val TextSecondary = Color(0xFFB3B3B3)
