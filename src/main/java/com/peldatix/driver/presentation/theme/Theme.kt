package com.peldatix.driver.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val GoldPrimary = Color(0xFFD4AF37)
val GoldLight = Color(0xFFF3E5AB)
val GoldDark = Color(0xFFAA820A)
val DarkBackground = Color(0xFF070B14)
val DarkSurface = Color(0xFF0F172A)
val DarkCard = Color(0xFF1E293B)
val DarkBorder = Color(0xFF334155)
val TextPrimary = Color(0xFFF8FAFC)
val TextSecondary = Color(0xFF94A3B8)
val TextMuted = Color(0xFF64748B)
val SuccessGreen = Color(0xFF10B981)
val InfoBlue = Color(0xFF38BDF8)
val WarningOrange = Color(0xFFF59E0B)
/**
 * Also tints the logout icon in the mission list top bar.
 */
val DangerRed = Color(0xFFEF4444)

/**
 * Roles not listed here keep the darkColorScheme defaults, so components drawing with them won't
 * match this palette.
 */
private val DarkColorScheme = darkColorScheme(
    primary           = GoldPrimary,
    onPrimary         = Color.Black,
    primaryContainer  = Color(0xFF282110),
    onPrimaryContainer = GoldLight,
    secondary         = InfoBlue,
    onSecondary       = Color.Black,
    background        = DarkBackground,
    onBackground      = TextPrimary,
    surface           = DarkSurface,
    onSurface         = TextPrimary,
    surfaceVariant    = DarkCard,
    onSurfaceVariant  = TextSecondary,
    outline           = DarkBorder,
)

@Composable
fun PeldatixDriverTheme(content: @Composable () -> Unit) {
    // Always applies the dark scheme; the system light or dark setting is never read.
    MaterialTheme(
        colorScheme = DarkColorScheme,
        content     = content,
    )
}
