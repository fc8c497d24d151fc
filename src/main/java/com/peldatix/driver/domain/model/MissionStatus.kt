/*
 * Lists the stages a delivery can be in, each carrying an Arabic and an English display label.
 */
package com.peldatix.driver.domain.model

enum class MissionStatus(val labelAr: String, val labelEn: String) {
    ASSIGNED("في انتظار الاستلام", "Assigned / Ready for Pickup"),
    PICKED_UP("تم الاستلام من المخزن", "Picked Up from Hub"),
    IN_TRANSIT("في الطريق إلى العميل", "Out for Delivery"),
    DELIVERED("تم التسليم بنجاح", "Delivered Successfully"),
    FAILED("تعذر التسليم", "Delivery Failed")
}
