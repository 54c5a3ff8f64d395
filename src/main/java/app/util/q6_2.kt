package app.util

import androidx.compose.runtime.N0_2

/** Slot reader helpers. */
object q6_2 {
    /**
     * The slots of [reader] before [index], then [current] (the slot at [index]); at most [limit]
     * of them, the latest kept, when [limit] is given.
     */
    @JvmStatic
    fun b(reader: N0_2, limit: Int?, index: Int, current: Any?): List<Any?> {
        val slots = reader.b.take(index) + current
        return if (limit == null) slots else slots.takeLast(limit)
    }
}
