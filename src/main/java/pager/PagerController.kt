package pager

/** A pager's scroll state: pages of [pageSize] pixels, [pageSpacing] apart. */
class PagerController(val pageSize: Int, val pageSpacing: Int) {
    val scrollPosition = ScrollPosition()

    fun currentPage(): Int = scrollPosition.currentPage

    fun pageSizeWithSpacing(): Int = pageSize + pageSpacing

    /** The current page and how far it is scrolled off, as a fraction of a page (-0.5 to 0.5). */
    class ScrollPosition {
        var currentPage: Int = 0
        var offsetFraction: Float = 0f

        fun currentPageOffsetFraction(): Float = offsetFraction
    }
}
