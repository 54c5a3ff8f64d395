package Zg

import kotlinx.coroutines.channels.BufferOverflow

/** What a full buffer does with a new value: wait, drop the oldest, or drop the new one. */
enum class a_2(val overflow: BufferOverflow) {
    SUSPEND(BufferOverflow.SUSPEND),
    DROP_OLDEST(BufferOverflow.DROP_OLDEST),
    DROP_LATEST(BufferOverflow.DROP_LATEST),
}
