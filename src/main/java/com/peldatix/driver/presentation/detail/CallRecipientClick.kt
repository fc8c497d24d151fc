/*
 * Opens the phone dialer prefilled with the mission's recipient number; ACTION_DIAL shows the
 * number but does not place the call.
 */
package com.peldatix.driver.presentation.detail

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.peldatix.driver.domain.model.DeliveryMission

internal fun CallRecipientClick(mission: DeliveryMission, context: Context) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mission.recipientPhone}"))
    context.startActivity(intent)
}
