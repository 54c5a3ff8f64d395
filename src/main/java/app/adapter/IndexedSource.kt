package app.adapter

/** Items looked up by position. */
interface IndexedSource {
    fun get(i: Int): IndexedItem
}
