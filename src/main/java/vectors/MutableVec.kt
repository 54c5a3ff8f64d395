package vectors

/** A growable array of [content]; the first [size] slots are in use. */
class MutableVec<T>(@JvmField var content: Array<T?>) {
    @JvmField
    var size = 0

    fun add(element: T) {
        if (size == content.size) {
            content = content.copyOf(maxOf(1, size * 2))
        }
        content[size++] = element
    }

    fun clear() {
        for (index in 0 until size) {
            content[index] = null
        }
        size = 0
    }
}
