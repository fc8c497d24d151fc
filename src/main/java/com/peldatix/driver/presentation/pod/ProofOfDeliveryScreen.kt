/*
 * Collects the proof of delivery for one mission and passes the state holders to action factories.
 * Points, the cash check, notes and a submitted flag each live in remembered state. The pad's
 * pointer handler appends stroke points and the draw lambda redraws them, and the clear action
 * empties the same list. The submit action reads all of it and decides between a refusal toast and
 * onSuccess. The state uses remember, not rememberSaveable, so it is lost if the activity is
 * recreated.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.presentation.detail.BackTopBar
import com.peldatix.driver.presentation.detail.DetailCard
import com.peldatix.driver.presentation.theme.darkBackground
import com.peldatix.driver.presentation.theme.darkBorder
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.textPrimary
import com.peldatix.driver.presentation.theme.warningOrange

/**
 * Proof of delivery: the cash-collected check for COD, the customer's signature on a light pad,
 * notes, and the submit button that SubmitDeliveryAction checks.
 */
@Composable
fun ProofOfDeliveryScreen(
    mission: DeliveryMission,
    onBack: () -> Unit,
    onSuccess: () -> Unit
) {
    val context = LocalContext.current
    // A snapshot list, so each added or cleared offset triggers a redraw of the pad. AddStartPoint
    // marks where a stroke begins, so two strokes are not joined by a line.
    val points = remember { mutableStateListOf<Offset>() }
    // Stays false for non-COD missions, because only the COD card below can toggle it.
    val isCodCollected = remember { mutableStateOf(false) }
    val notes = remember { mutableStateOf("") }
    // Disables the submit button once set, so it can't be used again on this screen.
    val isSubmitted = remember { mutableStateOf(false) }

    Scaffold(
        containerColor = darkBackground,
        topBar = { BackTopBar(title = "إثبات التسليم ${mission.orderNumber}", onBack = onBack) }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // An exact, case-sensitive match. For any other payment method there is no cash
            // toggle, and ProofOfDeliveryTest checks that a paid online mission needs only a
            // signature.
            if (mission.paymentMethod == "COD") {
                DetailCard { ProofOfDeliveryCardContent(mission, isCodCollected) }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "توقيع العميل ✍️", color = textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // ClearPointsAction(points) is evaluated on each composition and yields the click
                // handler. Clearing the list makes the next submit refuse for a missing signature.
                TextButton(onClick = ClearPointsAction(points)) {
                    Text(text = "مسح التوقيع", color = warningOrange, fontSize = 12.sp)
                }
            }
            // The pad is light so that the black stroke shows.
            Canvas(
                modifier = Modifier.fillMaxWidth().height(200.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .pointerInput(Unit) { CollectStrokePoints(points) },
                contentDescription = "لوحة التوقيع",
                onDraw = DrawSignaturePath(points)
            )

            // The field shows notes.value, so the handler from NotesUpdateAction must write into
            // notes, or typed text would vanish on the next recomposition.
            OutlinedTextField(
                value = notes.value,
                onValueChange = NotesUpdateAction(notes),
                modifier = Modifier.fillMaxWidth(),
                label = { Text("ملاحظات التسليم") },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textPrimary,
                    unfocusedTextColor = textPrimary,
                    focusedBorderColor = goldPrimary,
                    unfocusedBorderColor = darkBorder
                )
            )

            // As the tests show, a COD mission is refused until the cash is confirmed, even with
            // no signature yet. After that, an empty pad is refused. Only when both checks pass
            // does the success toast appear and onSuccess run.
            Button(
                onClick = SubmitDeliveryAction(mission, context, points, onSuccess, isCodCollected, isSubmitted),
                enabled = !isSubmitted.value,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = goldPrimary, contentColor = Color.Black)
            ) {
                Text(text = "✅ تأكيد التسليم", fontWeight = FontWeight.Bold, fontSize = 15.sp)
            }
        }
    }
}
