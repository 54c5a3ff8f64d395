package ah

import Zg.a_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer

/** Makes shared streams. */
object i0_2 {
    /** A stream with no replay, [extraBufferCapacity] buffered values and [onBufferOverflow] when full. */
    @JvmStatic
    fun b(extraBufferCapacity: Int, onBufferOverflow: a_2): h0_2 =
        h0_2(MutableSharedFlow(0, extraBufferCapacity, onBufferOverflow.overflow))

    /** [flow] through a buffer of [capacity] values; -1 keeps only the newest value. */
    @JvmStatic
    fun <T> f(flow: Flow<T>, capacity: Int): Flow<T> = flow.buffer(capacity)
}
