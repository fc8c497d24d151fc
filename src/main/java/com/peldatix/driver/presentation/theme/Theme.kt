/*
 * Defines the app's fixed colour palette and wraps content in Material 3 using one dark colour
 * scheme built from it. Screens also use some of these colours directly, such as the logout icon's
 * red. The theme takes no light or dark parameter, so the dark scheme is applied whatever the
 * system setting.
 */
package com.peldatix.driver.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Each value is ARGB hex, so the leading FF makes the colour fully opaque.
 */
val goldPrimary = Color(0xFFD4AF37)
val GoldLight = Color(0xFFF3E5AB)
val GoldDark = Color(0xFFAA820A)
val darkBackground = Color(0xFF070B14)
val darkSurface = Color(0xFF0F172A)
val darkCard = Color(0xFF1E293B)
val darkBorder = Color(0xFF334155)
val textPrimary = Color(0xFFF8FAFC)
val textSecondary = Color(0xFF94A3B8)
val textMuted = Color(0xFF64748B)
val successGreen = Color(0xFF10B981)
val infoBlue = Color(0xFF38BDF8)
val warningOrange = Color(0xFFF59E0B)
val DangerRed = Color(0xFFEF4444)

/**
 * Roles not set here, such as error or tertiary, keep darkColorScheme's defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary           = goldPrimary,
    onPrimary         = Color.Black,
    primaryContainer  = Color(0xFF282110),
    onPrimaryContainer = GoldLight,
    secondary         = infoBlue,
    onSecondary       = Color.Black,
    background        = darkBackground,
    onBackground      = textPrimary,
    surface           = darkSurface,
    onSurface         = textPrimary,
    surfaceVariant    = darkCard,
    onSurfaceVariant  = textSecondary,
    outline           = darkBorder,
)

@Composable
fun PeldatixDriverTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = DarkColorScheme,
        content     = content,
    )
}
