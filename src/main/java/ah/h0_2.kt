package ah

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A hot stream of values that collectors share; [d] offers a value without waiting. */
class h0_2(private val flow: MutableSharedFlow<Any?>) : Flow<Any?> by flow {
    /** Offers [value]; false when the buffer is full and overflow would have to wait. */
    fun d(value: Any?): Boolean = flow.tryEmit(value)

    suspend fun emit(value: Any?) = flow.emit(value)
}
