package app.graphics

import androidx.compose.ui.unit.LayoutDirection
import graphics.ShapeOutline

/** A shape a composable is clipped, bordered or filled to. */
interface OutlineShape {
    /** The outline at [size] (packed), for [layoutDirection] and the density of [density]. */
    fun createOutline_Pq9zytI(size: Long, layoutDirection: LayoutDirection, density: Any?): ShapeOutline
}
