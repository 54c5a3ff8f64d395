package app.content

import app.lazy.LayoutInfo

/** The content of the item at [index], measured against [layoutInfo]. */
class IndexedContent(val index: Int, val layoutInfo: LayoutInfo)
