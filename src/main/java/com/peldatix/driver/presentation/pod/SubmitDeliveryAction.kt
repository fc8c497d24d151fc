/*
 * Checks proof-of-delivery preconditions in order, first cash collection and then signature
 * points, and stops with a long toast at the first that fails; otherwise it flags submission,
 * shows a short toast and calls the success callback.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

import com.peldatix.driver.domain.model.DeliveryMission

class SubmitDeliveryAction(
    private val mission: DeliveryMission,
    private val context: android.content.Context,
    private val points: SnapshotStateList<Offset>,
    private val onDeliverySuccess: () -> Unit,
    private val codCollectedState: MutableState<Boolean>,
    private val submittedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only the exact payment method "COD" needs the cash confirmation; any other value skips
        // this check.
        if (mission.paymentMethod == "COD" && !codCollectedState.value) {
            android.widget.Toast.makeText(context, "يرجى تأكيد استلام المبلغ النقدي من العميل أولاً", android.widget.Toast.LENGTH_LONG).show()
            return
        }

        // An empty point list counts as no signature, and even one point passes.
        if (points.isEmpty()) {
            android.widget.Toast.makeText(context, "يرجى الحصول على توقيع العميل لإتمام إثبات التسليم", android.widget.Toast.LENGTH_LONG).show()
            return
        }

        // Set before onDeliverySuccess runs, so the callback already sees the submitted flag as
        // true.
        submittedState.value = true
        
        android.widget.Toast.makeText(context, "✅ تم تسجيل إثبات التسليم بنجاح وإشعار الإدارة والعميل!", android.widget.Toast.LENGTH_SHORT).show()
        onDeliverySuccess()
    }
}
