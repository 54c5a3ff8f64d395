package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** The properties a graphics layer block sets, and the outline worked out from them. */
class LayerScope {
    var shape: Shape = RectangleShape
    var size: Size = Size.Unspecified
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var density: Density = Density(1f)
    var outline: Outline? = null

    /** The shape the layer is clipped to when [clip] is set; null for none. */
    var clipShape: textui.CoordinateHolder? = null
        private set

    var clip: Boolean = false
        private set

    fun applyShape(shape: textui.CoordinateHolder) {
        clipShape = shape
    }

    fun setClip(clip: Boolean) {
        this.clip = clip
    }
}
