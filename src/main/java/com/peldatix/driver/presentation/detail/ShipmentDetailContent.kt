/*
 * Renders the action row at the bottom of a shipment's detail screen. While the mission is not
 * delivered, it shows a button that passes the mission to the caller's proof-of-delivery callback.
 * Once the mission is delivered, a green confirmation banner replaces the button. The composable
 * keeps no state of its own and redraws from the status of the mission it is given.
 */
package com.peldatix.driver.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.domain.model.MissionStatus
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.successGreen

@Composable
internal fun ShipmentDetailContent(mission: DeliveryMission, onOpenProofOfDelivery: (DeliveryMission) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Every status other than DELIVERED shows the action button, so proof of delivery can be
        // opened from any earlier state.
        if (mission.status != MissionStatus.DELIVERED) {
            Button(
                onClick = { onOpenProofOfDelivery(mission) },
                modifier = Modifier.weight(1f).height(52.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = goldPrimary, contentColor = Color.Black)
            ) {
                Text("📦🎉 تسليم الشحنة واعتماد التقييم", fontWeight = FontWeight.Black, fontSize = 14.sp)
            }
        } else {
            // The banner is filled with successGreen at 20% alpha, has a solid 1dp border in the
            // same color and uses the button's 14dp corners.
            Box(
                modifier = Modifier.fillMaxWidth().height(52.dp)
                    .background(successGreen.copy(alpha = 0.2f), RoundedCornerShape(14.dp))
                    .border(1.dp, successGreen, RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("✅ تم تسليم هذه الشحنة بنجاح للعميل", color = successGreen, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
