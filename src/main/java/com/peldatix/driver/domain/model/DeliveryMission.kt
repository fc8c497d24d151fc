/*
 * Immutable record of one delivery job, holding recipient, destination, payment and status data;
 * it implements java.io.Serializable so it can be written to byte streams.
 */
package com.peldatix.driver.domain.model

import java.io.Serializable

/**
 * Every field from currency onward has a default, so a mission built without them starts
 * IN_TRANSIT, unpaid, with paymentMethod COD.
 */
data class DeliveryMission(
    val id: Long,
    val orderId: Long,
    val orderNumber: String,
    val trackingNumber: String,
    val recipientName: String,
    val recipientPhone: String,
    val destinationAddress: String,
    val city: String,
    val country: String,
    val countryCode: String,
    val totalAmount: Double,
    val currency: String = "USD",
    val paymentMethod: String = "COD",
    val isPaid: Boolean = false,
    val status: MissionStatus = MissionStatus.IN_TRANSIT,
    val latitude: Double = 24.7136,
    val longitude: Double = 46.6753,
    val originHub: String = "مخزن لوكسفونو الرئيسي (الرياض)",
    val itemsSummary: String = "طرد فاخر مؤمن بالكامل (مجوهرات وأزياء)",
    val notes: String = "يرجى الاتصال قبل الوصول بـ 15 دقيقة"
) : Serializable
