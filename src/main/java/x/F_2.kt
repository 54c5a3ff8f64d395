package x

/**
 * A set that keeps its values in the order added, as a linked list over arrays: [b] the values,
 * [c] the links (bits 31 to 61 hold the next index, Int.MAX_VALUE ending the list) and [e] the
 * first index.
 */
class F_2 {
    @JvmField
    var b: Array<Any?> = arrayOfNulls(8)

    @JvmField
    var c: LongArray = LongArray(8)

    @JvmField
    var e: Int = Int.MAX_VALUE

    private var last = Int.MAX_VALUE
    private var size = 0

    fun contains(value: Any?): Boolean = indexOf(value) >= 0

    fun add(value: Any?): Boolean {
        if (contains(value)) return false
        if (size == b.size) {
            b = b.copyOf(size * 2)
            c = c.copyOf(size * 2)
        }
        val index = size++
        b[index] = value
        c[index] = END shl 31
        if (last == Int.MAX_VALUE) e = index else c[last] = (index.toLong() and 0x7fffffffL) shl 31
        last = index
        return true
    }

    fun remove(value: Any?): Boolean {
        var previous = Int.MAX_VALUE
        var i = e
        while (i != Int.MAX_VALUE) {
            val next = (c[i] shr 31 and 0x7fffffffL).toInt()
            if (b[i] == value) {
                if (previous == Int.MAX_VALUE) e = next else c[previous] = (next.toLong() and 0x7fffffffL) shl 31
                if (last == i) last = previous
                b[i] = null
                return true
            }
            previous = i
            i = next
        }
        return false
    }

    private fun indexOf(value: Any?): Int {
        var i = e
        while (i != Int.MAX_VALUE) {
            if (b[i] == value) return i
            i = (c[i] shr 31 and 0x7fffffffL).toInt()
        }
        return -1
    }

    private companion object {
        const val END = 0x7fffffffL
    }
}
