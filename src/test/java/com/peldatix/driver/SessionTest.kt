/*
 * Checks the session through the UI: login stores the courier's entered details, the greeting and
 * carrier header come from them, and login is not left on the back stack. It also checks that
 * logout returns to login, stops the location service and lets another courier sign in.
 */
package com.peldatix.driver

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldatix.driver.core.service.DriverLocationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SessionTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun loginGreetsCourierWithCarrierAndLeavesLoginOffTheStack() {
        // Picks the third carrier chip, so the header must use that carrier's mapped name.
        compose.onNodeWithText("✈️ DHL Express").performClick()
        // The login fields are found by their default values and replaced before signIn presses
        // the button.
        compose.onNodeWithText("DVR-501").performTextReplacement("DVR-777")
        compose.onNodeWithText("الكابتن ماجد العمري").performTextReplacement("سالم")
        compose.onNodeWithText("+966500000000").performTextReplacement("+966555123456")
        compose.signIn()
        assertEquals("+966555123456", compose.activity.sessionManager.currentCourier.value?.phone)

        compose.onNodeWithText("مرحباً بك، سالم 👑").assertExists()
        // The header is the mapped carrier name followed by the courier number in parentheses.
        compose.onNodeWithText("دي إتش إل إكسبريس (DHL) (DVR-777)").assertExists()
        // Back from the list leaves the app, so login is not under it.
        assertTrue(compose.backLeavesApp())
    }

    @Test
    fun logoutShowsLoginStopsLocationAndLetsAnotherCourierIn() {
        compose.signIn()
        compose.onNodeWithContentDescription("خروج").performClick()

        compose.onNodeWithText("PELDATIX COURIER").assertExists()
        // Logout must stop the service that signIn started.
        val stopped = shadowOf(compose.activity.application).nextStoppedService
        assertEquals(DriverLocationService::class.java.name, stopped.component?.className)

        compose.onNodeWithText("الكابتن ماجد العمري").performTextReplacement("نورة")
        compose.signIn()
        compose.onNodeWithText("مرحباً بك، نورة 👑").assertExists()

        compose.onNodeWithContentDescription("خروج").performClick()
        // After the second logout, Back on the login screen also leaves the app, so nothing is
        // stacked under it.
        assertTrue(compose.backLeavesApp())
    }
}
