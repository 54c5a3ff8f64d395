package ah

import Zg.a_2
import kotlinx.coroutines.flow.MutableSharedFlow

/** Makes shared streams. */
object i0_2 {
    /** A stream with no replay, [extraBufferCapacity] buffered values and [onBufferOverflow] when full. */
    @JvmStatic
    fun b(extraBufferCapacity: Int, onBufferOverflow: a_2): h0_2 =
        h0_2(MutableSharedFlow(0, extraBufferCapacity, onBufferOverflow.overflow))
}
