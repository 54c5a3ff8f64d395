package androidx.paging.compose

import app.callbacks.LifecycleCallback
import app.callbacks.LoadState
import app.callbacks.MutablePagingState
import app.callbacks.PageEventListener
import app.callbacks.RecordingCallback
import app.callbacks.RefreshResult
import java.util.concurrent.LinkedBlockingQueue

/**
 * A paged list's consumer side (obfuscated name): [l] queues its retry signals for the loader,
 * [items] holds the items presented so far and [c] is told when loads start and end; until the
 * loader's own callback is attached, a RecordingCallback notes the calls for replay.
 */
class b_2 {
    @JvmField
    val l = LinkedBlockingQueue<Unit>()

    @JvmField
    val items = ArrayList<Any?>()

    @JvmField
    var c: LifecycleCallback = RecordingCallback()

    /** The load states shown with [items]. */
    @JvmField
    val loadStates = MutablePagingState()

    companion object {
        /**
         * Shows [pages] in place of what [owner] showed, with [placeholdersBefore] and
         * [placeholdersAfter] not yet loaded items (nulls) around them, and tells [listener] of
         * each page; with [dispatchLoadStates] set, the load states shown become [sourceState] and
         * [mediatorState].
         */
        @JvmStatic
        suspend fun a(
            owner: b_2,
            pages: List<RefreshResult>,
            placeholdersBefore: Int,
            placeholdersAfter: Int,
            dispatchLoadStates: Boolean,
            sourceState: LoadState?,
            mediatorState: LoadState?,
            listener: PageEventListener?,
        ) {
            owner.items.clear()
            repeat(placeholdersBefore) { owner.items.add(null) }
            for (page in pages) owner.items.addAll(page.items)
            repeat(placeholdersAfter) { owner.items.add(null) }
            if (listener != null) for (page in pages) listener.onPageEvent(page)
            if (dispatchLoadStates) owner.loadStates.set(sourceState, mediatorState)
        }
    }
}

/** [b_2] where callers name the item type; the items are not typed, so it stays unchecked. */
typealias PagedItems<T> = b_2
