package drawing

/** A draw scope that can also draw the node's own content. */
interface ContentScope {
    fun drawContent()
}
