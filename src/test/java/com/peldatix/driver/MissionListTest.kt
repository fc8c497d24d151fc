/*
 * Drives MainActivity under Robolectric to check the mission list: the three seeded orders, the
 * KPI and payment labels, and the active, completed and all filters with their counts. It also
 * checks that the GPS switch starts and stops DriverLocationService and survives recreation. Both
 * service tests count log lines to see whether fixes are followed.
 */
package com.peldatix.driver

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldatix.driver.core.service.DriverLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class MissionListTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The three seeded orders. The filter test shows the first two as active and the third as
     * completed.
     */
    private val orders = listOf("ORD-7D13D55B6005", "ORD-A8C39F419102", "ORD-E310BA792341")

    /**
     * Checks absence as well as presence, so a filter that hid nothing would fail.
     */
    private fun assertOrdersShown(vararg shown: String) = orders.forEach {
        if (it in shown) compose.onNodeWithText(it).assertExists() else compose.onNodeWithText(it).assertDoesNotExist()
    }

    /**
     * Only fix lines are counted, so the missing-permission warning logged under the same tag
     * never counts as a fix.
     */
    private fun fixLogs() = ShadowLog.getLogsForTag("DriverLocationService").filter { "Driver at" in it.msg }

    private fun sendFix() {
        val locationManager = compose.activity.getSystemService(LocationManager::class.java)
        // The simulated fix goes to listeners that the shadowed manager holds. Idling the main
        // looper delivers it, since the service registered there.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 24.7; longitude = 46.6 })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listShowsMissionsKpisAndFilters() {
        compose.signIn()
        assertOrdersShown(*orders.toTypedArray())
        listOf("في الطريق 🚚", "تحصيل نقدي COD", "10,800.00 USD", "تم الاستلام 📦", "تم التسليم ✅", "3", "1", "$10,800")
            .forEach { compose.onNodeWithText(it).assertExists() }
        // Two of the three missions are paid online. The COD one shows its cash label instead.
        compose.onAllNodesWithText("مدفوع أونلاين 💳").assertCountEquals(2)

        compose.onNodeWithText("الشحنات النشطة (2)").performClick()
        assertOrdersShown(orders[0], orders[1])
        compose.onNodeWithText("شحنات مكتملة (1)").performClick()
        assertOrdersShown(orders[2])
        compose.onNodeWithText("الكل (3)").performClick()
        assertOrdersShown(*orders.toTypedArray())
    }

    @Test
    fun gpsSwitchStartsAndStopsLocationService() {
        val app = shadowOf(compose.activity.application)
        compose.signIn()
        // signIn grants the permission first, so the list's start request is issued right after
        // login.
        assertEquals(DriverLocationService::class.java.name, app.nextStartedService.component?.className)
        compose.onNodeWithText("GPS نشط 🚀").assertExists()

        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("GPS متوقف ⏸️").assertExists()
        assertEquals(DriverLocationService::class.java.name, app.nextStoppedService.component?.className)

        compose.onNode(isToggleable()).performClick()
        assertEquals(DriverLocationService::class.java.name, app.nextStartedService.component?.className)

        // The service itself follows fixes while it runs, and no more once stopped.
        val service = Robolectric.buildService(DriverLocationService::class.java).create().startCommand(0, 1)
        sendFix()
        // One fix gives exactly one log line, at 24.7, 46.6.
        assertEquals(1, fixLogs().size)
        service.destroy()
        sendFix()
        // After destroy the listener is removed, so a second fix leaves the count at one.
        assertEquals(1, fixLogs().size)
    }

    @Test
    fun gpsOffAndFilterSurviveRecreation() {
        val app = shadowOf(compose.activity.application)
        compose.signIn()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("شحنات مكتملة (1)").performClick()
        // The log is cleared, so any start issued by the recreated activity would show up as the
        // next started service.
        app.clearStartedServices()

        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("GPS متوقف ⏸️").assertExists()
        assertNull(app.nextStartedService)
        assertOrdersShown(orders[2])
    }

    @Test
    fun serviceWithoutLocationGrantStaysIdle() {
        // No signIn here, so the permission is never granted and the service only logs its
        // warning.
        Robolectric.buildService(DriverLocationService::class.java).create().startCommand(0, 1)
        sendFix()
        assertTrue(fixLogs().isEmpty())
    }
}
