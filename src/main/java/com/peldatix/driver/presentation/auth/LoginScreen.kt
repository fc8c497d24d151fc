/*
 * Renders a sign-in form where a courier picks a shipping carrier from tappable cards and edits
 * identity fields, then passes those values to DriverSessionManager.login. Every form value is
 * remembered Compose state local to this composable. Each keystroke or card tap recomposes the
 * screen, which redraws the highlighted card and the field contents. The screen is left only
 * through the button: the session manager is called first, then the caller's onLoginSuccess
 * callback, which decides what happens next.
 */
package com.peldatix.driver.presentation.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peldatix.driver.core.network.DriverSessionManager
import com.peldatix.driver.presentation.theme.darkBackground
import com.peldatix.driver.presentation.theme.darkBorder
import com.peldatix.driver.presentation.theme.darkCard
import com.peldatix.driver.presentation.theme.darkSurface
import com.peldatix.driver.presentation.theme.goldPrimary
import com.peldatix.driver.presentation.theme.textMuted
import com.peldatix.driver.presentation.theme.textPrimary
import com.peldatix.driver.presentation.theme.textSecondary

/**
 * sessionManager receives the login call, and onLoginSuccess is invoked straight after it from the
 * same click handler.
 */
@Composable
fun LoginScreen(
    sessionManager: DriverSessionManager,
    onLoginSuccess: () -> Unit
) {
    // Using remember keeps these values across recompositions, but they return to these initial
    // values when the composable leaves composition or the activity is recreated. Each field
    // starts pre-filled, and the user may edit or accept it.
    var courierId by remember { mutableStateOf("DVR-501") }
    var courierName by remember { mutableStateOf("الكابتن ماجد العمري") }
    var courierPhone by remember { mutableStateOf("+966500000000") }
    var selectedCarrier by remember { mutableStateOf("LUX_COURIER") } // LUX_COURIER, ARAMEX, DHL, SMSA
    var password by remember { mutableStateOf("123456") }

    // Converting CARRIER_NAMES to a list fixes an order that the two rows below split with take(2)
    // and drop(2). Each element destructures into a carrier code and a label.
    val carriers = DriverSessionManager.CARRIER_NAMES.toList()

    // Fills the screen and centres the card, leaving a 24 dp margin on every side.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground)
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        // spacedBy(16.dp) puts 16 dp between every pair of children, so the explicit Spacers below
        // add to that gap rather than replace it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(darkSurface, RoundedCornerShape(24.dp))
                .border(1.dp, Brush.verticalGradient(listOf(goldPrimary.copy(alpha = 0.5f), darkBorder)), RoundedCornerShape(24.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(text = "👑", fontSize = 40.sp)
            Text(
                text = "PELDATIX COURIER",
                color = goldPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 2.sp
            )
            Text(
                text = "بوابة كباتن وشركات التوصيل والشحن",
                color = textSecondary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )

            // With 16 dp of column spacing on each side, this 8 dp spacer makes the gap between
            // the subtitle and the carrier prompt 16 + 8 + 16 = 40 dp.
            Spacer(Modifier.height(8.dp))

            Text(
                text = "اختر جهة الشحن المعتمدة:",
                modifier = Modifier.fillMaxWidth(),
                color = textMuted,
                fontSize = 12.sp,
                textAlign = TextAlign.Start
            )

            // Carrier selection cards, two per row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Takes the first two carriers in list order. If the list has fewer than two
                // entries, only those are shown.
                carriers.take(2).forEach { (code, label) ->
                    val isSelected = selectedCarrier == code
                    // weight(1f) splits the row width equally among its cards. A selected card
                    // gets a gold fill at 20% alpha and a gold border. Tapping a card writes its
                    // code into selectedCarrier, which recomposes both rows so that only the card
                    // with the matching code is highlighted. If selectedCarrier holds a code
                    // absent from the list, no card is highlighted, but that code is still sent to
                    // login.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(if (isSelected) goldPrimary.copy(alpha = 0.2f) else darkCard, RoundedCornerShape(12.dp))
                            .border(1.dp, if (isSelected) goldPrimary else darkBorder, RoundedCornerShape(12.dp))
                            .clickable { selectedCarrier = code }
                            .padding(vertical = 10.dp, horizontal = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The shown text is picked from the code, not from the destructured label.
                        // LUX_COURIER gets the crown text, and any other code in this row gets the
                        // box text.
                        Text(
                            text = if(code == "LUX_COURIER") "👑 لوكسفونو" else "📦 أرامكس",
                            color = if (isSelected) goldPrimary else textSecondary,
                            fontSize = 12.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
            
            // Holds every carrier after the first two. With four entries it shows two cards; with
            // more, they all share this single row equally by weight.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                carriers.drop(2).forEach { (code, label) ->
                    val isSelected = selectedCarrier == code
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .background(if (isSelected) goldPrimary.copy(alpha = 0.2f) else darkCard, RoundedCornerShape(12.dp))
                            .border(1.dp, if (isSelected) goldPrimary else darkBorder, RoundedCornerShape(12.dp))
                            .clickable { selectedCarrier = code }
                            .padding(vertical = 10.dp, horizontal = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Picked from the code as in the first row: DHL gets the DHL Express text,
                        // and any other code here gets the SMSA Express text.
                        Text(
                            text = if(code == "DHL") "✈️ DHL Express" else "🚚 SMSA Express",
                            color = if (isSelected) goldPrimary else textSecondary,
                            fontSize = 12.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }

            // These fields are controlled: each onValueChange writes the new text back into its
            // state, and the field shows whatever that state holds. singleLine stops Enter from
            // adding line breaks.
            OutlinedTextField(
                value = courierId,
                onValueChange = { courierId = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("رقم الكابتن") },
                leadingIcon = { Text("🆔") },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textPrimary,
                    unfocusedTextColor = textPrimary,
                    focusedBorderColor = goldPrimary,
                    unfocusedBorderColor = darkBorder
                )
            )

            OutlinedTextField(
                value = courierName,
                onValueChange = { courierName = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("اسم الكابتن") },
                leadingIcon = { Text("👤") },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textPrimary,
                    unfocusedTextColor = textPrimary,
                    focusedBorderColor = goldPrimary,
                    unfocusedBorderColor = darkBorder
                )
            )

            // KeyboardType.Phone only changes the on-screen keyboard. Nothing here filters the
            // input, so the text is stored exactly as typed, including the leading plus of the
            // initial value.
            OutlinedTextField(
                value = courierPhone,
                onValueChange = { courierPhone = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("رقم الجوال") },
                leadingIcon = { Text("📱") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textPrimary,
                    unfocusedTextColor = textPrimary,
                    focusedBorderColor = goldPrimary,
                    unfocusedBorderColor = darkBorder
                )
            )

            // PasswordVisualTransformation masks only the drawn characters; the password state
            // itself keeps the plain text.
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("كلمة المرور") },
                leadingIcon = { Text("🔒") },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = textPrimary,
                    unfocusedTextColor = textPrimary,
                    focusedBorderColor = goldPrimary,
                    unfocusedBorderColor = darkBorder
                )
            )

            // Together with the column spacing, this gives a 16 + 10 + 16 = 42 dp gap above the
            // button.
            Spacer(Modifier.height(10.dp))

            // The handler reads the state values current at click time. login always runs before
            // onLoginSuccess, on every tap, so the caller's callback only runs after the entered
            // identity and carrier have been handed over.
            Button(
                onClick = {
                    sessionManager.login(courierId, courierName, courierPhone, selectedCarrier)
                    onLoginSuccess()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = goldPrimary,
                    contentColor = Color.Black
                )
            ) {
                // The label inherits the black content colour set above, which keeps it readable
                // on the gold container.
                Text(text = "تسجيل الدخول", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            }
        }
    }
}
