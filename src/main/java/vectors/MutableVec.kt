package vectors

/** A growable array of [content]; the first [size] slots are in use. */
@Suppress("UNCHECKED_CAST")
class MutableVec(initial: Array<out Any?>) {
    @JvmField
    var content: Array<Any?> = initial as Array<Any?>

    @JvmField
    var size = 0

    fun add(element: Any?) {
        if (size == content.size) {
            content = content.copyOf(maxOf(1, size * 2))
        }
        content[size++] = element
    }

    /** Removes the first slot holding [element], moving the later ones down; false when none holds it. */
    fun remove(element: Any?): Boolean {
        for (index in 0 until size) {
            if (content[index] == element) {
                System.arraycopy(content, index + 1, content, index, size - index - 1)
                content[--size] = null
                return true
            }
        }
        return false
    }

    fun clear() {
        for (index in 0 until size) {
            content[index] = null
        }
        size = 0
    }
}
