package N

/**
 * A pager's layout: [c] the page size plus spacing in px, [n] its orientation, [a] the visible
 * pages, [f] and [d] the content padding before and after, [b] the viewport size, all in px.
 */
class s_2(
    @JvmField val c: Int,
    @JvmField val n: Orientation,
    @JvmField val a: List<g_2>,
    @JvmField val f: Int,
    @JvmField val d: Int,
    @JvmField val b: Int,
) {
    enum class Orientation { Horizontal, Vertical }
}
