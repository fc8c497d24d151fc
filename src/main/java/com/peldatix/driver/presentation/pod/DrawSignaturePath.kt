/*
 * Draws the recorded points as black strokes 6 pixels wide by building one Path from the list, and
 * breaks the line wherever an Unspecified marker sits.
 */
package com.peldatix.driver.presentation.pod

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class DrawSignaturePath(private val points: SnapshotStateList<Offset>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // An empty list draws nothing, and a single point gives only a moveTo, so nothing visible
        // is drawn.
        if (points.isNotEmpty()) {
            val path = Path().apply {
                moveTo(points.first().x, points.first().y)
                // A point after AddStartPoint's Unspecified marker begins a new stroke with its own
                // moveTo, so separate strokes are not joined.
                for (i in 1 until points.size) {
                    // Example: [A, B, U, C, D] gives moveTo A, lineTo B, skips the marker U, then
                    // moveTo C and lineTo D.
                    if (points[i - 1].isUnspecified) moveTo(points[i].x, points[i].y)
                    else if (points[i].isSpecified) lineTo(points[i].x, points[i].y)
                }
            }
            drawScope.drawPath(
                path = path,
                color = Color.Black,
                style = Stroke(width = 6f)
            )
        }
    }
}
