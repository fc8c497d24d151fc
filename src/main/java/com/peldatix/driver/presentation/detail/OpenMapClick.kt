/*
 * Shows the mission's destination on a map by searching for its city followed by its address,
 * first in the maps app and otherwise in a browser.
 */
package com.peldatix.driver.presentation.detail

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.peldatix.driver.domain.model.DeliveryMission

internal fun OpenMapClick(mission: DeliveryMission, context: Context) {
    // geo:0,0 with a q parameter asks for a search by query text instead of fixed coordinates;
    // encoding keeps spaces and reserved characters from breaking the URI.
    val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(mission.city + " " + mission.destinationAddress)}")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply { setPackage("com.google.android.apps.maps") }
    // Falls back to the web map when the maps app cannot be opened
    try { context.startActivity(mapIntent) } catch (e: Exception) {
        val webUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=${Uri.encode(mission.city + " " + mission.destinationAddress)}")
        context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
    }
}
