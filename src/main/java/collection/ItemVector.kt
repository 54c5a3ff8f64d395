package collection

/** A growable array; [content] may be longer than [size], with nulls past the end. */
class ItemVector(initialCapacity: Int = 16) {
    var content: Array<Any?> = arrayOfNulls(initialCapacity)
        private set

    var size = 0
        private set

    fun add(item: Any?) {
        if (size == content.size) {
            content = content.copyOf(maxOf(1, size * 2))
        }
        content[size++] = item
    }

    fun clear() {
        content.fill(null, 0, size)
        size = 0
    }
}
