package support

import foundation.PageOffsetCallback
import pager.PagerController

/** What a pager's snapping reads: the pager's [state], and the [offsetCallback] that picks the bound to snap to. */
class PagerSnapLayout {
    @JvmField
    var state: PagerController? = null

    @JvmField
    var offsetCallback: PageOffsetCallback? = null
}
