package pager

/** How big a pager's pages are, as a [fraction] of its viewport. */
class PageSizeSpec(@JvmField val fraction: Float) {
    companion object {
        /** Each page fills the viewport. */
        @JvmField
        val defaultSize = PageSizeSpec(1f)
    }
}
