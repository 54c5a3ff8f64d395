package staggeredcontent

/** A lazy staggered grid's content: the block [content], run on this content once when it is made. */
class StaggeredContent(val content: (Any?) -> Unit) {
    init {
        content(this)
    }
}
