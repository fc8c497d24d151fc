/*
 * Walks the proof of delivery flow from the list to the detail screen to the proof screen, and
 * reads the latest toast after each submit. It covers the order of the checks: cash for COD first,
 * then the signature, then success and a return to the list. A last test draws two strokes
 * straight onto a bitmap to check that separate strokes are not joined.
 */
package com.peldatix.driver

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.peldatix.driver.presentation.pod.AddStartPoint
import com.peldatix.driver.presentation.pod.DrawSignaturePath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class ProofOfDeliveryTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The three toast texts must match the app's messages exactly, because submit() compares the
     * latest toast.
     */
    private val cashToast = "يرجى تأكيد استلام المبلغ النقدي من العميل أولاً"
    private val signatureToast = "يرجى الحصول على توقيع العميل لإتمام إثبات التسليم"
    private val successToast = "✅ تم تسجيل إثبات التسليم بنجاح وإشعار الإدارة والعميل!"

    private fun openProof(order: String) {
        compose.signIn()
        compose.onNodeWithText(order).performClick()
        compose.onNodeWithText("📦🎉 تسليم الشحنة واعتماد التقييم").performClick()
    }

    /**
     * A swipe from (40, y) to (300, y + 60) in the pad's own coordinates, one stroke per call.
     */
    private fun sign(y: Float = 40f) =
        compose.onNodeWithContentDescription("لوحة التوقيع").performTouchInput { swipe(Offset(40f, y), Offset(300f, y + 60f)) }

    private fun submit(): String? {
        // The proof column scrolls, so the button is scrolled into view before the click.
        compose.onNodeWithText("✅ تأكيد التسليم").performScrollTo().performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun codDeliveryWithCashSignatureAndNoteReturnsToList() {
        openProof("ORD-7D13D55B6005")
        // The only toggleable node on a COD proof screen is the cash check.
        compose.onNode(isToggleable()).performClick()
        sign()
        compose.onNode(hasSetTextAction()).performTextInput("سُلّمت للحارس")

        assertEquals(successToast, submit())
        compose.onNodeWithText("لوحة أوامر التوصيل العالمية").assertExists()
        // True only if the detail and proof screens were popped on success, leaving the list as
        // the last screen.
        assertTrue(compose.backLeavesApp())
    }

    @Test
    fun codSubmitIsRefusedUntilCashIsConfirmed() {
        openProof("ORD-7D13D55B6005")
        // No signature has been drawn, yet the cash toast appears, so the cash check comes first.
        assertEquals(cashToast, submit())
        compose.onNodeWithContentDescription("لوحة التوقيع").assertExists()
    }

    @Test
    fun submitIsRefusedWithoutSignatureAndAfterClearing() {
        openProof("ORD-7D13D55B6005")
        compose.onNode(isToggleable()).performClick()
        assertEquals(signatureToast, submit())

        sign(30f)
        sign(100f)
        compose.onNodeWithText("مسح التوقيع").performClick()
        // Clears the earlier identical toast, so the assertion can't pass on a stale toast if this
        // submit showed none.
        ShadowToast.reset()
        assertEquals(signatureToast, submit())
        compose.onNodeWithContentDescription("لوحة التوقيع").assertExists()
    }

    @Test
    fun paidOnlineMissionNeedsOnlyTheSignature() {
        openProof("ORD-A8C39F419102")
        compose.onNode(isToggleable()).assertDoesNotExist()
        sign()
        assertEquals(successToast, submit())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun separateStrokesAreNotJoined() {
        val points = mutableStateListOf<Offset>()
        // Two strokes: (10,10) to (90,10), then (10,90) to (90,90).
        AddStartPoint(points)(Offset(10f, 10f))
        points.add(Offset(90f, 10f))
        AddStartPoint(points)(Offset(10f, 90f))
        points.add(Offset(90f, 90f))

        val image = ImageBitmap(100, 100)
        // Density 1 makes one dp one pixel, so the offsets are bitmap pixels.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(100f, 100f)) {
            DrawSignaturePath(points)(this)
        }
        val pixels = image.asAndroidBitmap()
        // (50, 10) lies on the first stroke, so it must be opaque.
        assertEquals(0xFF, android.graphics.Color.alpha(pixels.getPixel(50, 10)))
        // (50, 50) is the midpoint of (90,10) to (10,90), the segment that would join the strokes.
        // It must stay transparent.
        assertEquals(0x00, android.graphics.Color.alpha(pixels.getPixel(50, 50)))
    }
}
