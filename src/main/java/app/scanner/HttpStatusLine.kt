package app.scanner

import app.callbacks.PagingState
import gh.c_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/** The status of a paged load: its HTTP status code and the pages it produced (a PagingState). */
class HttpStatusLine(val code: Int, val pagingState: Any?) {
    /** Taken by each read, so the reads of different collectors do not interleave. */
    val lock = c_2()

    /** The status code. */
    suspend fun readStatus(): Int = lock.withLock { code }

    /** Emits each page to [collector] with its index, first page first. */
    suspend fun readHeaders(collector: FlowCollector<IndexedValue<Any?>>) {
        lock.withLock {
            for (indexedValue in (pagingState as PagingState).pages().withIndex()) collector.emit(indexedValue)
        }
    }
}
