package com.peldatix.driver

import android.Manifest
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.robolectric.Shadows.shadowOf

typealias MainRule = AndroidComposeTestRule<*, MainActivity>

/** Grants the location permission and signs in with the login form's defaults. */
fun MainRule.signIn() {
    shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    onNodeWithText("تسجيل الدخول").performClick()
    waitForIdle()
}

/** Presses Back as the system does and tells whether the app is leaving. */
fun MainRule.backLeavesApp(): Boolean {
    runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
    waitForIdle()
    return activity.isFinishing
}
