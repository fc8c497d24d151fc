/*
 * Builds the detail screen for one mission and the top bar and card frame that the proof of
 * delivery screen reuses. The three contact buttons hand the mission and a captured context to
 * click handlers. The last block gets onDeliveryComplete and shows either the deliver button or
 * the delivered box. BackTopBar and DetailCard are internal, so code outside this module can't use
 * them.
 */
package com.peldatix.driver.presentation.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.presentation.theme.darkBackground
import com.peldatix.driver.presentation.theme.darkBorder
import com.peldatix.driver.presentation.theme.darkSurface
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.textPrimary
import com.peldatix.driver.presentation.theme.textSecondary

/**
 * One mission: the recipient with call, WhatsApp and map actions, the shipment card, and the
 * deliver button (or the delivered box) that leads to the proof of delivery.
 */
@Composable
fun ShipmentDetailScreen(
    mission: DeliveryMission,
    onBack: () -> Unit,
    onDeliveryComplete: () -> Unit
) {
    // The context is read here, during composition, because the click lambdas run later, outside
    // composition, where LocalContext can't be read.
    val context = LocalContext.current

    // The Scaffold's padding is applied before the scroll, so the scrolling content starts below
    // the top bar and is not drawn under it.
    Scaffold(
        containerColor = darkBackground,
        topBar = { BackTopBar(title = mission.orderNumber, onBack = onBack) }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            DetailCard {
                Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(text = "بيانات المستلم 👤", color = goldPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Text(text = mission.recipientName, color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(text = mission.recipientPhone, color = textSecondary, fontSize = 12.sp)
                    // The city and address are joined with the Arabic comma. ShipmentDetailTest
                    // expects the first mission to show its city, then "، ", then its street
                    // address.
                    Text(text = "${mission.city}، ${mission.destinationAddress}", color = textSecondary, fontSize = 12.sp)
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each of the three buttons has weight 1f, so they share the row in equal
                        // thirds. The tests expect this one to start a dial intent for the
                        // recipient's number, "tel:+966500000001" for the first mission.
                        OutlinedButton(onClick = { CallRecipientClick(mission, context) }, modifier = Modifier.weight(1f)) {
                            Text("📞 اتصال", color = goldPrimary, fontSize = 12.sp)
                        }
                        OutlinedButton(onClick = { WhatsAppClick(mission, context) }, modifier = Modifier.weight(1f)) {
                            Text("💬 واتساب", color = goldPrimary, fontSize = 12.sp)
                        }
                        // The tests expect a geo: query built from the city and address. When no
                        // maps app resolves it, a web map search opens in a browser instead.
                        OutlinedButton(onClick = { OpenMapClick(mission, context) }, modifier = Modifier.weight(1f)) {
                            Text("🗺️ الخريطة", color = goldPrimary, fontSize = 12.sp)
                        }
                    }
                }
            }
            // This card and the block below it read only the mission. Only the last block gets
            // onDeliveryComplete, so it is the only way on to the proof screen.
            DetailCard { ShipmentDetailCardContent(mission) }
            ShipmentDetailContent(mission) { onDeliveryComplete() }
        }
    }
}

/**
 * The top bar of the detail and proof screens: the title, and a back control calling onBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BackTopBar(title: String, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = title, color = goldPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // AutoMirrored flips the arrow in a right-to-left layout, so with the Arabic text
                // it points the way Back goes.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "رجوع", tint = textPrimary)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = darkSurface)
    )
}

@Composable
internal fun DetailCard(content: @Composable ColumnScope.() -> Unit) {
    // The content lambda has a ColumnScope receiver because Card stacks its children in a column,
    // so callers can place children directly or wrap them in their own Column, as the recipient
    // block does.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = darkSurface),
        border = BorderStroke(1.dp, darkBorder),
        content = content
    )
}
