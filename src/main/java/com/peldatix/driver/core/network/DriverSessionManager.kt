package com.peldatix.driver.core.network

import com.peldatix.driver.domain.model.CourierProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the signed-in courier for the life of the app process; nothing is written to disk.
 */
@Singleton
class DriverSessionManager @Inject constructor() {

    private val courier = MutableStateFlow<CourierProfile?>(null)
    private val loggedIn = MutableStateFlow(false)

    val currentCourier: StateFlow<CourierProfile?> = courier.asStateFlow()

    fun isLoggedIn(): StateFlow<Boolean> = loggedIn

    // The carrier name shown in the mission list header comes from the code chosen on login.
    fun login(courierId: String, courierName: String, courierPhone: String, carrierCode: String) {
        courier.value = CourierProfile(
            courierId = courierId,
            name = courierName,
            phone = courierPhone,
            carrierCode = carrierCode,
            carrierName = CARRIER_NAMES[carrierCode] ?: carrierCode
        )
        loggedIn.value = true
    }

    fun logout() {
        courier.value = null
        loggedIn.value = false
    }

    companion object {
        // The four carriers that LoginScreen offers, in its order: code to name.
        val CARRIER_NAMES = mapOf(
            "LUX_COURIER" to "أسطول لوكسفونو VIP المصفح",
            "ARAMEX" to "أرامكس للشحن السريع (Aramex)",
            "DHL" to "دي إتش إل إكسبريس (DHL)",
            "SMSA" to "سمسا إكسبريس (SMSA)"
        )
    }
}
