/*
 * Routes drag gestures into one point list that both handlers append to.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.CollectStrokePoints(points: SnapshotStateList<Offset>) {
    // detectDragGestures keeps handling gestures until its coroutine is cancelled, so this call
    // does not return normally.
    detectDragGestures(
        onDragStart = AddStartPoint(points),
        onDrag = AddDragPoint(points)
    )
}
