/*
 * Renders the shipment and cash-collection section of a delivery mission's detail card as a padded
 * column of label/value rows, all read from one DeliveryMission. Each row puts a secondary-colored
 * label at the start and its value at the end. The payment method selects both the wording and the
 * color, and the amount is formatted with grouping and two decimals. A notes panel appears only
 * when the notes hold visible text. Nothing is remembered, so the content is rebuilt from whatever
 * mission is passed in.
 */
package com.peldatix.driver.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.presentation.theme.darkBorder
import com.peldatix.driver.presentation.theme.darkCard
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.successGreen
import com.peldatix.driver.presentation.theme.textMuted
import com.peldatix.driver.presentation.theme.textPrimary
import com.peldatix.driver.presentation.theme.textSecondary
import com.peldatix.driver.presentation.theme.warningOrange

import java.util.Locale

/**
 * Declared as an extension on ColumnScope, so it can only be called from inside a Column's content
 * lambda. It lays out its own inner Column.
 */
@Composable
fun ColumnScope.ShipmentDetailCardContent(
    mission: DeliveryMission
) {
    // The 10dp spacing applies between every child, including the divider and the optional notes
    // box.
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "بيانات الشحنة والتحصيل المالي 💵",
            color = goldPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold
        )
        HorizontalDivider(thickness = 0.5.dp, color = darkBorder)

        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(text = "طريقة الدفع:", color = textSecondary, fontSize = 12.sp)
            // The comparison with "COD" is exact and case-sensitive. Any other value, such as
            // "cod" or an empty string, takes the fully-paid-online branch in green.
            Text(
                text = if(mission.paymentMethod == "COD") "الدفع عند الاستلام (COD)" else "مدفوع بالكامل أونلاين",
                color = if(mission.paymentMethod == "COD") warningOrange else successGreen, fontSize = 12.sp, fontWeight = FontWeight.Bold
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(text = "المبلغ المطلوب تحصيله:", color = textSecondary, fontSize = 12.sp)
            // Locale.US keeps comma grouping and period decimals on every device locale, Arabic
            // included, so 1234.5 shows as "1,234.50" followed by a space and the currency.
            Text(
                text = "${String.format(Locale.US, "%,.2f", mission.totalAmount)} ${mission.currency}",
                color = goldPrimary, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold
            )
        }
        // The value in this row is only originHub. The items summary is shown on its own line
        // below.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(text = "المحتويات والمصدر:", color = textSecondary, fontSize = 12.sp)
            Text(text = mission.originHub, color = textPrimary, fontSize = 12.sp)
        }
        // An empty itemsSummary leaves just the label prefix visible.
        Text(text = "تفاصيل الطرد: " + mission.itemsSummary, color = textMuted, fontSize = 12.sp)

        // isNotBlank hides the panel for empty or whitespace-only notes, so an empty shaded box
        // never appears.
        if (mission.notes.isNotBlank()) {
            // background comes before padding, so the rounded fill spans the full width and the
            // text sits 10dp inside it.
            Box(
                modifier = Modifier.fillMaxWidth().background(darkCard, shape = RoundedCornerShape(10.dp)).padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "ملاحظة العميل: " + mission.notes,
                    color = textSecondary,
                    fontSize = 11.sp
                )
            }
        }
    }
}
