package app.callbacks

import ah.i_2

/** Numbers the values a source emits and passes what [transform] makes of each on to [downstream]. */
class IndexedTransform(
    val downstream: i_2,
    val transform: suspend (IndexedValue<Any?>) -> Any?,
) {
    private var index = 0

    suspend fun apply(value: Any?) {
        val indexedValue = IndexedValue(index++, value)
        downstream.emit(transform(indexedValue))
    }
}
