package app.callbacks

import ah.i_2

/**
 * Numbers the values a source emits, keeps those [predicate] accepts (IndexedValueFilterLambda is
 * one) and passes them on to [downstream].
 */
class IndexedCollector(
    val downstream: i_2,
    val predicate: suspend (IndexedValue<Any?>) -> Boolean,
) {
    private var index = 0

    /** Numbers [value] and emits the numbered value when the predicate keeps it. */
    suspend fun collectIndexed(value: Any?) {
        val indexedValue = IndexedValue(index++, value)
        if (predicate(indexedValue)) downstream.emit(indexedValue)
    }

    /** Passes the value of a kept numbered value on, without its number. */
    suspend fun collectFiltered(value: Any?) {
        downstream.emit((value as IndexedValue<*>).value)
    }
}
