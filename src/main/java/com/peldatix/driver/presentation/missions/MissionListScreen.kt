/*
 * Renders the driver's mission list: a top bar with a greeting, a GPS switch and logout, a courier
 * header, three KPI cards, filter chips and a scrolling list of mission cards. Missions come from
 * a fixed in-memory list, and the selected chip string picks a subset that LazyColumn draws
 * through MissionItemCard; a tap hands that DeliveryMission to onSelectMission. The GPS state
 * drives a LaunchedEffect that starts or stops DriverLocationService, asking for fine location
 * permission first when it is missing. Logout stops the service before calling onLogout. KpiCard
 * and MissionItemCard hold no state and draw only what they are given.
 */
package com.peldatix.driver.presentation.missions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.peldatix.driver.core.network.DriverSessionManager
import com.peldatix.driver.core.service.DriverLocationService
import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.domain.model.MissionStatus
import com.peldatix.driver.presentation.theme.*

import java.util.Locale

/**
 * Both toggles below use rememberSaveable, so a configuration change keeps the GPS switch and the
 * filter as the driver left them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MissionListScreen(
        sessionManager: DriverSessionManager,
        onSelectMission: (DeliveryMission) -> Unit,
        onLogout: () -> Unit
) {
        // Captured once here and used by the permission callback, the LaunchedEffect and the
        // logout click to start or stop the location service.
        val context = LocalContext.current
        // The no-argument collectAsState exists only for StateFlow, so currentCourier is a
        // StateFlow and its current value is available on the first frame without an initial-value
        // argument. The State object itself is kept so it can be handed to CourierHeaderContent
        // further down.
        val courierState = sessionManager.currentCourier.collectAsState()
        // The delegated value is read by the greeting in the top bar, so a new courier emission
        // recomposes that title.
        val courier by courierState

        // Toggle for live location broadcast monitor
        val isLiveGpsActive = rememberSaveable { mutableStateOf(true) }
        // Keyed on the MutableState object, which rememberSaveable returns unchanged across
        // recompositions, so the action is built once per composition rather than on every frame.
        // It receives the state object, not its value.
        val toggleLiveGps = remember(isLiveGpsActive) { ToggleLiveGpsAction(isLiveGpsActive) }

        // Interactive list state mapped to tabs
        val selectedFilter = rememberSaveable { mutableStateOf("ALL") }

        // Sample shipment assignments rendered with Arabic context
        val allMissions =
                remember {
                        // Built once per composition because remember has no keys, so the same
                        // list instance reaches the filteredMissions key below and never
                        // invalidates it. The statuses are one IN_TRANSIT (id 31), one PICKED_UP
                        // (id 30) and one DELIVERED (id 29), which fixes every count shown on the
                        // chips and cards.
                        listOf(
                                DeliveryMission(
                                        id = 31,
                                        orderId = 31,
                                        orderNumber = "ORD-7D13D55B6005",
                                        trackingNumber = "LUX-SA-7D13D55B",
                                        recipientName = "يوسف",
                                        recipientPhone = "+966500000001",
                                        destinationAddress =
                                                "حي النخيل، شارع الأمير تركي بن عبدالعزيز",
                                        city = "الرياض",
                                        country = "المملكة العربية السعودية",
                                        countryCode = "SA",
                                        totalAmount = 10800.00,
                                        currency = "USD",
                                        paymentMethod = "COD",
                                        isPaid = false,
                                        status = MissionStatus.IN_TRANSIT,
                                        originHub = "المخزن الرئيسي (الرياض)",
                                        itemsSummary = "طقم مجوهرات وساعة لورو بيانا فاخرة 💎",
                                        notes = "العميل يرغب بالتسليم في الفترة المسائية"
                                ),
                                DeliveryMission(
                                        id = 30,
                                        orderId = 30,
                                        orderNumber = "ORD-A8C39F419102",
                                        trackingNumber = "LUX-SA-A8C39F41",
                                        recipientName = "ليلى الحربي",
                                        recipientPhone = "+966500000002",
                                        destinationAddress = "حي حطين، طريق الملك خالد",
                                        city = "الرياض",
                                        country = "المملكة العربية السعودية",
                                        countryCode = "SA",
                                        totalAmount = 3500.00,
                                        currency = "USD",
                                        paymentMethod = "PAID_ONLINE",
                                        isPaid = true,
                                        status = MissionStatus.PICKED_UP,
                                        originHub = "مستودع المورد (دبي / شحن جوي)",
                                        itemsSummary = "حقيبة يد كلاسيكية ليميتد إديشن 👜",
                                        notes =
                                                "الطلب مدفوع إلكترونياً - لا يوجد تحصيل مالي"
                                ),
                                DeliveryMission(
                                        id = 29,
                                        orderId = 29,
                                        orderNumber = "ORD-E310BA792341",
                                        trackingNumber = "LUX-AE-E310BA79",
                                        recipientName = "فهد القحطاني",
                                        recipientPhone = "+971500000003",
                                        destinationAddress = "نخلة جميرا، فيلا رقم 14",
                                        city = "دبي",
                                        country = "الإمارات العربية المتحدة",
                                        countryCode = "AE",
                                        totalAmount = 24500.00,
                                        currency = "USD",
                                        paymentMethod = "PAID_ONLINE",
                                        isPaid = true,
                                        status = MissionStatus.DELIVERED,
                                        originHub = "معرض لوكسفونو دبي مول",
                                        itemsSummary = "ساعة رولكس دايتونا ذهب أبيض ⌚",
                                        notes = "تم التسليم وتوقيع العميل بنجاح"
                                )
                        )
                }

        // Recomputed only when the chip string changes, since allMissions is the same instance on
        // every pass.
        val filteredMissions =
                remember(selectedFilter.value, allMissions) {
                        // The strings here must match what the chips write. Any other value,
                        // including "ALL" or a misspelt one, falls through to else and shows the
                        // whole list. With the sample data, "ACTIVE" yields ids 31 and 30 and
                        // "DELIVERED" yields id 29.
                        when (selectedFilter.value) {
                                "ACTIVE" ->
                                        allMissions.filter {
                                                // "Active" means picked up or in transit, so both
                                                // undelivered statuses count. The "in transit" KPI
                                                // card counts IN_TRANSIT alone, giving 1 there
                                                // against 2 on the ACTIVE chip.
                                                it.status == MissionStatus.IN_TRANSIT ||
                                                        it.status == MissionStatus.PICKED_UP
                                        }
                                "DELIVERED" ->
                                        allMissions.filter { it.status == MissionStatus.DELIVERED }
                                else -> allMissions
                        }
                }

        // Once the location grant arrives, the service is started again so that it follows the driver.
        val locationPermission =
                rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                        if (granted && isLiveGpsActive.value) DriverLocationService.startService(context)
                }

        // Start or stop the background location service based on the "isLiveGpsActive" state
        LaunchedEffect(isLiveGpsActive.value) {
                // The effect runs on first composition and again after every change of the flag.
                // Because the flag starts true, entering the screen starts the service, and so
                // does each recreation that restores a true value.
                if (isLiveGpsActive.value) {
                        // The service needs the location grant; it is asked for the first time GPS is on.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                // launch only shows the system dialog and returns at once; the
                                // result arrives later in the launcher callback above, which
                                // starts the service again if the grant was given while GPS is
                                // still on.
                                locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        }
                        // Runs in the same pass whether or not the permission was already held,
                        // because the launch call above does not wait for the driver's answer.
                        DriverLocationService.startService(context)
                } else {
                        // Leaving the screen only cancels this effect's coroutine and does not
                        // reach this branch, which is why logout stops the service itself.
                        DriverLocationService.stopService(context)
                }
        }

        // The padding lambda carries the space taken by the top bar, and the content column
        // applies it before its own 16dp so nothing sits under the bar.
        Scaffold(
                containerColor = darkBackground,
                topBar = {
                        TopAppBar(
                                title = {
                                        Column {
                                                // The fallback literal shows when courier is null,
                                                // and also when its name is null if that property is
                                                // nullable.
                                                Text(
                                                        text = "مرحباً بك، ${courier?.name ?: "الكابتن لوكس"} 👑",
                                                        color = goldPrimary,
                                                        fontSize = 16.sp,
                                                        fontWeight = FontWeight.Bold
                                                )
                                                // A fixed subtitle that does not depend on courier
                                                // state.
                                                Text(
                                                        text = "لوحة أوامر التوصيل العالمية",
                                                        color = textSecondary,
                                                        fontSize = 11.sp
                                                )
                                        }
                                },
                                actions = {
                                        // Live indicator and logout controls
                                        Row(
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement =
                                                        Arrangement.spacedBy(
                                                                6.dp,
                                                                Alignment.End
                                                        )
                                        ) {
                                                // The translucent rounded pill groups the GPS label
                                                // and its switch into one control inside the top bar
                                                // actions.
                                                Row(
                                                        verticalAlignment =
                                                                Alignment.CenterVertically,
                                                        modifier =
                                                                Modifier.background(
                                                                                Color.DarkGray.copy(
                                                                                        alpha = 0.3f
                                                                                ),
                                                                                RoundedCornerShape(
                                                                                        12.dp
                                                                                )
                                                                        )
                                                                        .padding(
                                                                                horizontal = 8.dp,
                                                                                vertical = 4.dp
                                                                        )
                                                ) {
                                                        // Label and colour both read the same flag as the
                                                        // switch, so the text always agrees with the switch
                                                        // position after a recomposition.
                                                        Text(
                                                                text =
                                                                        if (isLiveGpsActive.value)
                                                                                "GPS نشط 🚀"
                                                                        else "GPS متوقف ⏸️",
                                                                color =
                                                                        if (isLiveGpsActive.value)
                                                                                successGreen
                                                                        else textMuted,
                                                                fontSize = 10.sp,
                                                                fontWeight = FontWeight.Bold
                                                        )
                                                        // A small gap keeps the label from touching the
                                                        // scaled switch.
                                                        Spacer(Modifier.width(4.dp))
                                                        // onCheckedChange ignores the Boolean it receives
                                                        // and calls the remembered action instead, so the
                                                        // switch moves only if that action changes
                                                        // isLiveGpsActive. The height modifier sets the
                                                        // space the switch takes in layout, while
                                                        // graphicsLayer's 0.8 scale shrinks only its
                                                        // drawing, so the thumb is drawn smaller than its
                                                        // measured box.
                                                        Switch(
                                                                checked = isLiveGpsActive.value,
                                                                onCheckedChange = { toggleLiveGps() },
                                                                colors =
                                                                        SwitchDefaults.colors(
                                                                                checkedThumbColor =
                                                                                        successGreen,
                                                                                checkedTrackColor =
                                                                                        successGreen
                                                                                                .copy(
                                                                                                        alpha =
                                                                                                                0.3f
                                                                                                )
                                                                        ),
                                                                modifier =
                                                                        Modifier.height(18.dp)
                                                                                .graphicsLayer(
                                                                                        scaleX = 0.8f,
                                                                                        scaleY = 0.8f
                                                                                )
                                                        )
                                                }

                                                // Logout stops the location service, then onLogout
                                                // clears the session.
                                                IconButton(
                                                        onClick = {
                                                                DriverLocationService.stopService(context)
                                                                onLogout()
                                                        },
                                                        content = MissionListIcons.logoutIcon
                                                )
                                        }
                                },
                                colors =
                                        TopAppBarDefaults.topAppBarColors(
                                                containerColor = darkSurface
                                        )
                        )
                }
        ) { padding ->
                Column(
                        modifier =
                                Modifier.fillMaxSize().padding(padding).padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                        // Crown, courier name, then "carrier name (courier id)"
                        CourierHeaderContent(courierState)()

                        // KPI metric cards
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.Top
                        ) {
                                // Card 1: Shipments Today
                                KpiCard(
                                        title = "شحنات اليوم",
                                        value = allMissions.size.toString(),
                                        subtitle = "مهام موجهة",
                                        icon = "📦",
                                        accentColor = goldPrimary,
                                        modifier = Modifier.weight(1f)
                                )

                                // Card 2: In transit
                                KpiCard(
                                        title = "قيد التوصيل",
                                        value =
                                                allMissions.count {
                                                        // Only IN_TRANSIT is counted here; with the sample
                                                        // list this shows 1, because the PICKED_UP mission
                                                        // is left out.
                                                        it.status == MissionStatus.IN_TRANSIT
                                                }.toString(),
                                        subtitle = "في الشاحنة",
                                        icon = "🚚",
                                        accentColor = infoBlue,
                                        modifier = Modifier.weight(1f)
                                )

                                // Card 3: Net Cash Remittance (COD)
                                KpiCard(
                                        title = "عُهدة الـ COD",
                                        value = "$10,800",
                                        subtitle = "تحصيل نقدي",
                                        icon = "💵",
                                        accentColor = successGreen,
                                        modifier = Modifier.weight(1f)
                                )
                        }

                        // Smart tabs for list filtering
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Top
                        ) {
                                // Each chip only writes its string into selectedFilter. That write
                                // changes the remember key of filteredMissions, which rebuilds the
                                // list shown below. The count in the label is always the full list
                                // size, 3 with the sample data.
                                FilterChip(
                                        selected = selectedFilter.value == "ALL",
                                        onClick = { selectedFilter.value = "ALL" },
                                        label = { Text("الكل (${allMissions.size})") }
                                )
                                // The label counts the same two statuses as the ACTIVE branch of
                                // filteredMissions, so the number matches the rows that appear
                                // when the chip is chosen; that is 2 with the sample data.
                                FilterChip(
                                        selected = selectedFilter.value == "ACTIVE",
                                        onClick = { selectedFilter.value = "ACTIVE" },
                                        label = {
                                                Text(
                                                        "الشحنات النشطة (${allMissions.count { it.status == MissionStatus.IN_TRANSIT || it.status == MissionStatus.PICKED_UP }})"
                                                )
                                        }
                                )
                                // Counts DELIVERED only, the same test as the list filter, which
                                // gives 1 for the sample data.
                                FilterChip(
                                        selected = selectedFilter.value == "DELIVERED",
                                        onClick = { selectedFilter.value = "DELIVERED" },
                                        label = {
                                                Text(
                                                        "شحنات مكتملة (${allMissions.count { it.status == MissionStatus.DELIVERED }})"
                                                )
                                        }
                                )
                        }

                        // Column gives each child the height left after the earlier ones, so
                        // fillMaxSize here takes the space below the chips and scrolls inside it.
                        LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                                // No key is given, so rows are identified by position, and
                                // switching filters reuses row slots by index.
                                items(filteredMissions) { mission ->
                                        MissionItemCard(
                                                mission = mission,
                                                onClick = { onSelectMission(mission) }
                                        )
                                }
                        }
                }
        }
}

/**
 * Draws one metric tile: title and icon on a row, then the value in the accent colour and a muted
 * subtitle. The caller's modifier comes first in the chain, which lets MissionListScreen pass
 * weight(1f) so the three tiles share the row equally.
 */
@Composable
fun KpiCard(
        title: String,
        value: String,
        subtitle: String,
        icon: String,
        accentColor: Color,
        modifier: Modifier = Modifier
) {
        // Order matters here: background and border are applied before padding, so the 12dp inset
        // falls inside the rounded border instead of outside it.
        Column(
                modifier =
                        modifier.background(darkSurface, RoundedCornerShape(16.dp))
                                .border(1.dp, darkBorder, RoundedCornerShape(16.dp))
                                .padding(12.dp)
        ) {
                // SpaceBetween pushes the title to the start edge and the icon to the end edge of
                // the tile's full width.
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                        // The title is the only muted-secondary text in the header row, sized
                        // smaller than the value.
                        Text(text = title, color = textSecondary, fontSize = 11.sp)
                        // The icon is an emoji string drawn as plain text, so it takes no tint and
                        // keeps its own colours.
                        Text(text = icon, fontSize = 14.sp)
                }
                // Fixed 6dp gap between the header row and the value.
                Spacer(Modifier.height(6.dp))
                // The value is shown as received; callers format it, for example
                // allMissions.size.toString() or a literal amount.
                Text(
                        text = value,
                        color = accentColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold
                )
                // The subtitle is drawn below the value in the muted colour and smallest size.
                Text(text = subtitle, color = textMuted, fontSize = 10.sp)
        }
}

/**
 * Draws one clickable mission card in three rows: order number with a status badge, recipient with
 * a payment indicator, and origin hub with a details label. All values come straight from the
 * mission, and the only output is the onClick callback.
 */
@Composable
fun MissionItemCard(mission: DeliveryMission, onClick: () -> Unit) {
        // The Triple is unpacked in order as badge background, badge text and text colour. Each
        // known status tints its background with its own colour at 20% alpha; for example
        // IN_TRANSIT gives infoBlue at 0.2 alpha behind infoBlue text.
        val (statusBadgeBg, statusBadgeText, statusBadgeColor) = when (mission.status) {
                // A picked-up mission gets a gold-tinted badge.
                MissionStatus.PICKED_UP ->
                        Triple(
                                goldPrimary.copy(alpha = 0.2f),
                                "تم الاستلام 📦",
                                goldPrimary
                        )
                // An in-transit mission gets a blue-tinted badge.
                MissionStatus.IN_TRANSIT ->
                        Triple(infoBlue.copy(alpha = 0.2f), "في الطريق 🚚", infoBlue)
                // A delivered mission gets a green-tinted badge.
                MissionStatus.DELIVERED ->
                        Triple(
                                successGreen.copy(alpha = 0.2f),
                                "تم التسليم ✅",
                                successGreen
                        )
                else ->
                        Triple(darkCard, "قيد التجهيز", textSecondary)
        }

        // clickable sits on the whole card, so a tap anywhere, including on the details label at
        // the bottom, calls onClick.
        Card(
                modifier = Modifier.fillMaxWidth().clickable { onClick() },
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = darkSurface),
                border = BorderStroke(1.dp, darkBorder)
        ) {
                // Rows inside the card are separated by 10dp, and the divider counts as one of
                // those rows.
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Row 1: ID & Status
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                                // Groups the box emoji and order number so SpaceBetween treats
                                // them as one start-side item against the badge.
                                Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.Start
                                ) {
                                        // The trailing space inside the string is the only gap
                                        // between the emoji and the number.
                                        Text(text = "📦 ", fontSize = 14.sp)
                                        // Shows orderNumber, not the id or the tracking number.
                                        Text(
                                                text = mission.orderNumber,
                                                color = textPrimary,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                        )
                                }

                                // Status badge
                                Box(
                                        modifier =
                                                Modifier.background(
                                                                statusBadgeBg,
                                                                RoundedCornerShape(8.dp)
                                                        )
                                                        .padding(horizontal = 8.dp, vertical = 4.dp)
                                ) {
                                        // Text and colour come from the Triple chosen above, so a
                                        // status outside the three named cases shows the fixed
                                        // fallback label in the secondary colour.
                                        Text(
                                                text = statusBadgeText,
                                                color = statusBadgeColor,
                                                fontSize = 11.sp,
                                                fontWeight = FontWeight.Bold
                                        )
                                }
                        }

                        // A thin rule separates the header row from the customer details.
                        HorizontalDivider(color = darkBorder, thickness = 0.5.dp)

                        // Row 2: Customer Details grid
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top
                        ) {
                                // Weighted children in a Row are measured after the others, so
                                // this column gets the width left once the payment element on the
                                // right is sized.
                                Column(modifier = Modifier.weight(1f)) {
                                        // The recipient name is prefixed with a fixed Arabic
                                        // label.
                                        Text(
                                                text = "العميل: ${mission.recipientName}",
                                                color = textPrimary,
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight.SemiBold
                                        )
                                        // City and address are joined with an Arabic comma and cut
                                        // to one line, so long addresses are truncated in the
                                        // list.
                                        Text(
                                                text = "${mission.city}، ${mission.destinationAddress}",
                                                color = textSecondary,
                                                fontSize = 12.sp,
                                                maxLines = 1
                                        )
                                }

                                // COD Payment warning
                                if (mission.paymentMethod == "COD") {
                                        // Reached only when paymentMethod equals "COD" exactly,
                                        // with case counting. In the sample data only mission 31
                                        // matches, so its card shows the amount to collect.
                                        Column(horizontalAlignment = Alignment.End) {
                                                // A warning-coloured label above the amount marks
                                                // the order as cash to collect.
                                                Text(
                                                        text = "تحصيل نقدي COD",
                                                        color = warningOrange,
                                                        fontSize = 10.sp,
                                                        fontWeight = FontWeight.Bold
                                                )
                                                // 10800.00 renders as "10,800.00" and then the
                                                // mission's currency.
                                                // Locale.US pins the comma grouping, the period
                                                // decimal and Latin digits whatever the device
                                                // locale is, which matters here because the
                                                // surrounding text is Arabic.
                                                Text(
                                                        text = "${String.format(Locale.US, "%,.2f", mission.totalAmount)} ${mission.currency}",
                                                        color = goldPrimary,
                                                        fontSize = 14.sp,
                                                        fontWeight = FontWeight.ExtraBold
                                                )
                                        }
                                } else {
                                        // Every other paymentMethod string, including
                                        // "PAID_ONLINE", shows this paid badge; isPaid is not
                                        // consulted.
                                        Box(
                                                modifier =
                                                        Modifier.background(
                                                                        successGreen.copy(
                                                                                alpha = 0.15f
                                                                        ),
                                                                        RoundedCornerShape(6.dp)
                                                                )
                                                                .padding(
                                                                        horizontal = 6.dp,
                                                                        vertical = 3.dp
                                                                )
                                        ) {
                                                // The text is fixed and does not change with the
                                                // actual method string.
                                                Text(
                                                        text = "مدفوع أونلاين 💳",
                                                        color = successGreen,
                                                        fontSize = 10.sp,
                                                        fontWeight = FontWeight.Bold
                                                )
                                        }
                                }
                        }

                        // Row 3: Origin hub & details link
                        Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                                // originHub is shown unformatted behind a fixed Arabic prefix.
                                Text(
                                        text = "المصدر: ${mission.originHub}",
                                        color = textMuted,
                                        fontSize = 11.sp
                                )

                                // This label has no click handler of its own; the card's clickable
                                // handles taps on it.
                                Text(
                                        text = "تفاصيل المشوار ➜",
                                        color = goldPrimary,
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight.Bold
                                )
                        }
                }
        }
}
