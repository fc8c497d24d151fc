/*
 * Checks the first screen: the brand title, four carrier chips and the login fields. After login,
 * recreating the activity must keep the mission list, because DriverSessionManager holds the
 * session in memory for the life of the process and recreation keeps that process.
 */
package com.peldatix.driver

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsLoginThenListOnceSignedIn() {
        listOf("PELDATIX COURIER", "👑 لوكسفونو", "📦 أرامكس", "✈️ DHL Express", "🚚 SMSA Express",
            "رقم الكابتن", "اسم الكابتن", "كلمة المرور", "تسجيل الدخول"
        ).forEach { compose.onNodeWithText(it).assertExists() }

        compose.signIn()
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("لوحة أوامر التوصيل العالمية").assertExists()
        compose.onNodeWithText("PELDATIX COURIER").assertDoesNotExist()
    }
}
