package gridcontent

/** A lazy grid's content: the grid-scope block [content], run on this content once when it is made. */
class GridContent(val content: (Any?) -> Unit) {
    init {
        content(this)
    }
}
