package scanning

import android.graphics.Point
import android.graphics.Rect

/** A code the detector found: its [barcode] (format and text), and where it lies in the frame, when known. */
class DetectedBarcode(
    val barcode: Code,
    val boundingBox: Rect?,
    val cornerPoints: Array<Point>?,
) {
    /** A code's [format] (one bit flag, 1 CODE_128 up to 4096 AZTEC; 0 unknown) and its raw value. */
    class Code(val format: Int, private val rawValue: String?) {
        fun text(): String? = rawValue
    }
}
