package graphics

import android.graphics.Path

/** A shape's outline at one size, as an Android [path]. */
class ShapeOutline(@JvmField val path: Path)
