/*
 * Holds a reusable composable lambda that draws the logout icon in the theme's red, so callers can
 * invoke it anywhere inside composition.
 */
package com.peldatix.driver.presentation.missions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.peldatix.driver.presentation.theme.DangerRed

object MissionListIcons {
    // Logout icon shown in the mission list top bar
    internal val logoutIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ExitToApp,
            contentDescription = "خروج",
            tint = DangerRed
        )
    }
}
