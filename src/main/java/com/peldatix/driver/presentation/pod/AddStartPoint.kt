package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

/**
 * Records the touch-down position so a stroke begins where the finger lands; an Unspecified marker
 * ahead of it ends the previous stroke.
 */
internal class AddStartPoint(private val points: SnapshotStateList<Offset>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) { if (points.isNotEmpty()) points.add(Offset.Unspecified); points.add(offset) }
}
