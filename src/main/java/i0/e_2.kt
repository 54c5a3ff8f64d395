package i0

/** A growable array: [d] holds the items and [i] counts them; [b] adds one at the end. */
class e_2<T>(@JvmField var d: Array<T?>) {
    @JvmField
    var i = 0

    fun b(item: T) {
        if (i == d.size) d = d.copyOf(maxOf(d.size * 2, 16))
        d[i++] = item
    }

    /** Takes the last item off, or null when empty. */
    fun pop(): T? {
        if (i == 0) return null
        val item = d[--i]
        d[i] = null
        return item
    }

    /** Takes the item at [index] out, moving the later ones down; returns it. */
    fun k(index: Int): T? {
        val item = d[index]
        System.arraycopy(d, index + 1, d, index, i - index - 1)
        d[--i] = null
        return item
    }
}
