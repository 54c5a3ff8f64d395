package app.util

import androidx.compose.runtime.N0_2

/** Slot writer helpers. */
object q6_2 {
    /**
     * The trace of [reader]'s group [index] and the groups enclosing it, from
     * [ComposeUtils.collectGroupKeys]: [keyIndex] is the first frame's position, when given, and
     * [parentEnd] the next group out to visit.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(reader: N0_2, keyIndex: Int?, index: Int, parentEnd: Any?): List<Any?> =
        ComposeUtils.collectGroupKeys(reader, keyIndex, index, parentEnd as Int?)
}
