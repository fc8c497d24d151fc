/*
 * Immutable courier record in which every field after carrierName has a default, so a profile can
 * be built from five values.
 */
package com.peldatix.driver.domain.model

data class CourierProfile(
    val courierId: String,
    val name: String,
    val phone: String,
    val carrierCode: String,
    val carrierName: String,
    val vehicleType: String = "سيارة فاخرة مصفحة / Luxury Van",
    val plateNumber: String = "LUX-777",
    val isOnline: Boolean = true,
    val completedDeliveries: Int = 42,
    val rating: Double = 4.95
)
