/*
 * Opens missions from the list and checks the detail screen: its fields, the delivered box instead
 * of the deliver button for a completed order, and that the screen survives recreation. It then
 * checks the intent that each contact button starts, including the web fallback for the map when
 * no app handles geo: URIs.
 */
package com.peldatix.driver

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ShipmentDetailTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun detailShowsMissionDeliveredStateAndSurvivesRecreation() {
        compose.signIn()
        compose.onNodeWithText("ORD-7D13D55B6005").performClick()
        // Every field of the first mission, down to the deliver button that an active mission
        // shows.
        listOf("ORD-7D13D55B6005", "يوسف", "الرياض، حي النخيل، شارع الأمير تركي بن عبدالعزيز",
            "الدفع عند الاستلام (COD)", "10,800.00 USD", "تفاصيل الطرد: طقم مجوهرات وساعة لورو بيانا فاخرة 💎",
            "ملاحظة العميل: العميل يرغب بالتسليم في الفترة المسائية", "📦🎉 تسليم الشحنة واعتماد التقييم"
        ).forEach { compose.onNodeWithText(it).assertExists() }

        compose.onNodeWithContentDescription("رجوع").performClick()
        compose.onNodeWithText("ORD-E310BA792341").performClick()
        // The third order is completed, so the box replaces the button.
        compose.onNodeWithText("✅ تم تسليم هذه الشحنة بنجاح للعميل").assertExists()
        compose.onNodeWithText("📦🎉 تسليم الشحنة واعتماد التقييم").assertDoesNotExist()

        compose.activityRule.scenario.recreate()
        // After recreation the same delivered mission is still open, because its recipient is
        // still shown.
        compose.onNodeWithText("فهد القحطاني").assertExists()
    }

    @Test
    fun contactActionsOpenDialerWhatsAppAndMap() {
        val app = shadowOf(compose.activity.application)
        compose.signIn()
        compose.onNodeWithText("ORD-7D13D55B6005").performClick()
        // The map query joins city and address with a space, unlike the displayed text, which uses
        // "، ".
        val place = "الرياض حي النخيل، شارع الأمير تركي بن عبدالعزيز"

        compose.onNodeWithText("📞 اتصال").performClick()
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:+966500000001", it.dataString)
        }

        compose.onNodeWithText("💬 واتساب").performClick()
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The WhatsApp link uses the number without its leading plus, with a prefilled
            // message.
            assertTrue(it.dataString!!.startsWith("https://wa.me/966500000001?text="))
            // getQueryParameter decodes the text, so the contains checks see the plain recipient
            // name and order number.
            val text = it.data!!.getQueryParameter("text")!!
            assertTrue("يوسف" in text && "ORD-7D13D55B6005" in text)
        }

        compose.onNodeWithText("🗺️ الخريطة").performClick()
        app.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // The query is Uri.encode of the place.
            assertEquals("geo:0,0?q=" + Uri.encode(place), it.dataString)
        }

        // No maps app: an activity nothing resolves throws, and a browser takes the web map.
        app.checkActivities(true)
        // A fake browser that handles only https VIEW intents, so the geo: intent resolves to
        // nothing.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packageManager = shadowOf(compose.activity.packageManager)
        packageManager.addActivityIfNotPresent(browser)
        packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        compose.onNodeWithText("🗺️ الخريطة").performClick()
        app.nextStartedActivity.let {
            // With no app for geo:, the web search URL with the same encoded place opens instead.
            assertEquals("https://www.google.com/maps/search/?api=1&query=" + Uri.encode(place), it.dataString)
        }
    }
}
