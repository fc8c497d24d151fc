/*
 * Renders a proof-of-delivery row where the driver ticks a checkbox to confirm cash was taken from
 * the customer, shown next to the mission's total and currency. The tick state is a MutableState
 * owned by the caller. The checkbox reads it and the callback writes it, so any change recomposes
 * this row and is visible to whoever holds that state.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.successGreen
import com.peldatix.driver.presentation.theme.textPrimary

import java.util.Locale

@Composable
internal fun ColumnScope.ProofOfDeliveryCardContent(
    mission: DeliveryMission,
    isCodCollected: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // remember with no keys keeps one lambda instance across recompositions, so Checkbox gets
        // the same callback each time.
        val onCodCheckboxChanged: (Boolean) -> Unit = remember { { checked -> isCodCollected.value = checked } }
        // The box is checked only while isCodCollected holds true, and a tap writes the new value
        // through the remembered callback.
        Checkbox(
            checked = isCodCollected.value,
            onCheckedChange = onCodCheckboxChanged,
            colors = CheckboxDefaults.colors(
                checkedColor = successGreen
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(horizontalAlignment = Alignment.Start) {
            Text(text = "تأكيد استلام المبلغ نقداً من العميل", color = textPrimary,
                fontSize = 13.sp, fontWeight = FontWeight.Bold)
            // Locale.US gives a comma grouping separator, a dot decimal point and Western digits
            // whatever the device locale, so 1234.5 becomes 1,234.50.
            val formattedAmount = String.format(Locale.US, "%,.2f", mission.totalAmount)
            // The amount is followed by the mission's own currency code.
            Text(text = "المبلغ: $formattedAmount ${mission.currency}",
                color = goldPrimary, fontSize = 12.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}
