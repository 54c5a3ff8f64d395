package pager

import foundation.ScrollOrientation

/** A pager's measured layout: its orientation and its viewport size (width in the high 32 bits, height in the low). */
class PagerLayoutResult(val orientation: ScrollOrientation, private val packedViewportSize: Long) {
    fun viewportSize(): Long = packedViewportSize
}
