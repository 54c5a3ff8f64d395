package N

import androidx.compose.runtime.X0_2

/**
 * A pager's state: [e] the current page, [p] the state holding its layout ([s_2]), the page
 * count, and whether it can scroll on forward or back.
 */
class C_2(
    @JvmField var e: Int,
    @JvmField val p: X0_2,
    private val pageCount: Int,
    private val spacing: Int,
) {
    /** The spacing between pages, in px. */
    fun n(): Int = spacing

    /** The last page index. */
    fun m(): Int = maxOf(pageCount - 1, 0)

    /** The current layout. */
    fun l(): s_2 = p.value as s_2

    /** Whether it can scroll forward. */
    fun d(): Boolean = e < m()

    /** Whether it can scroll back. */
    fun c(): Boolean = e > 0
}
