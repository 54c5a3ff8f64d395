package listcontent

/** A lazy list's content: the list-scope block [content], run on this content once when it is made. */
class ListContent(val content: (Any?) -> Unit) {
    init {
        content(this)
    }
}
