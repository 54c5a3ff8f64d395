package app.barcode

import android.graphics.Point
import android.graphics.Rect

/** What a detected barcode tells: where it is, its format and value type, and its text. */
interface BarcodeDetails {
    fun getCornerPoints(): Array<Point>?

    fun getBoundingBox(): Rect?

    fun getValueType(): Int

    fun getFormat(): Int

    fun getDisplayValue(): String?
}
