/*
 * Renders a two-line courier header from a profile held in Compose State: a bold name with a
 * crown, then a smaller gold line with carrier name and courier ID. Because courier.value is read
 * inside the composable, the header recomposes whenever the profile state changes.
 */
package com.peldatix.driver.presentation.missions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.peldatix.driver.domain.model.CourierProfile
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.textPrimary

/**
 * Courier header content - shows crown icon, name, and carrier info.
 */
internal class CourierHeaderContent(
    private val courier: State<CourierProfile?>
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Text("👑 ", fontSize = 16.sp)
                // Falls back to a fixed label when the profile or its name is null.
                Text(
                    text = courier.value?.name ?: "الكابتن",
                    color = textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // With a null profile this shows only " ()", since each missing part becomes an empty
            // string.
            Text(
                text = "${courier.value?.carrierName ?: ""} (${courier.value?.courierId ?: ""})",
                color = goldPrimary,
                fontSize = 11.sp
            )
        }
    }
}
