/*
 * Wraps a Compose snapshot list of offsets as a no-argument callback that empties it.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset

class ClearPointsAction(private val points: SnapshotStateList<Offset>) : () -> Unit {
    override fun invoke() {
        points.clear()
    }
}
