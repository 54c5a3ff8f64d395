package graphics

import android.graphics.Path

/** A path to draw, as an Android [path]. */
class PathData(@JvmField val path: Path = Path())
