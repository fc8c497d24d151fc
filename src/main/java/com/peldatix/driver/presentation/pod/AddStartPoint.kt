package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

/**
 * Records the touch-down position so a stroke begins where the finger lands.
 */
internal class AddStartPoint(private val points: SnapshotStateList<Offset>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) { points.add(offset) }
}
