package graphics

import android.graphics.Path

/** A shape to draw or clip to, as an Android [path]. */
class ShapeInfo(val path: Path = Path()) {
    /** Moves the shape by a packed offset (x in the high 32 bits, y in the low 32, as float bits). */
    fun offsetBy(offset: Long) {
        path.offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt()))
    }
}
