/*
 * Appends each drag event's current pointer position to the shared point list; the drag delta is
 * ignored because only absolute positions are stored.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

internal class AddDragPoint(private val points: SnapshotStateList<Offset>) : (androidx.compose.ui.input.pointer.PointerInputChange, Offset) -> Unit { override fun invoke(change: androidx.compose.ui.input.pointer.PointerInputChange, dragAmount: Offset) { points.add(change.position) } }
