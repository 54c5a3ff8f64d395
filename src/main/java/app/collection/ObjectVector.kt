package app.collection

/** A growable array of values; [content] holds them in its first [size] slots. */
class ObjectVector {
    var content: Array<Any?> = arrayOfNulls(16)
        private set
    var size: Int = 0
        private set

    fun add(value: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = value
    }
}
