/*
 * Opens a WhatsApp chat with the recipient through a wa.me link, prefilled with a greeting that
 * names the recipient and the order number.
 */
package com.peldatix.driver.presentation.detail

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.peldatix.driver.domain.model.DeliveryMission

internal fun WhatsAppClick(mission: DeliveryMission, context: Context) {
    // Removing plus signs and spaces turns "+20 100 555" into "20100555" for the link path.
    val cleanPhone = mission.recipientPhone.replace("+", "").replace(" ", "").trim()
    val message = "مرحباً أستاذ ${mission.recipientName}، معك كابتن التوصيل الفاخر من نوفاريس بخصوص شحنتك رقم (${mission.orderNumber})، أنا في طريقي إليك."
    val encodedMessage = Uri.encode(message)
    val url = "https://wa.me/$cleanPhone?text=$encodedMessage"
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
