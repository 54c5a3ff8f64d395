package S0

import Z0.ScrollAxisRange

/**
 * Watches the scroll position of the semantics node [d]: [w] and [x] its horizontal and vertical
 * scroll ranges, [i] and [v] their values when last seen.
 */
class O0_2(
    @JvmField val d: Int,
    @JvmField var w: ScrollAxisRange?,
    @JvmField var x: ScrollAxisRange?,
) {
    @JvmField
    var i: Float? = null

    @JvmField
    var v: Float? = null
}
