package androidx.paging.compose

import app.callbacks.LifecycleCallback
import app.callbacks.RecordingCallback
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
}

/** [b_2] where callers name the item type; the items are not typed, so it stays unchecked. */
typealias PagedItems<T> = b_2
