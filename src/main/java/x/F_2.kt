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

    fun remove(value: Any?): Boolean {
        var previous = Int.MAX_VALUE
        var i = e
        while (i != Int.MAX_VALUE) {
            val next = (c[i] shr 31 and 0x7fffffffL).toInt()
            if (b[i] == value) {
                if (previous == Int.MAX_VALUE) e = next else c[previous] = (next.toLong() and 0x7fffffffL) shl 31
                b[i] = null
                return true
            }
            previous = i
            i = next
        }
        return false
    }
}
