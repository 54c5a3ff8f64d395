package layoutscheduling

import textlayout.TextLayoutState

/** A layout pass asked for: which text and whether it must run before the next frame. */
class LayoutRequest(val immediate: Boolean)

/** Runs layout passes in order; a request marked immediate runs before those already queued. */
class LayoutScheduler {
    private val queue = ArrayDeque<Pair<() -> Unit, TextLayoutState>>()

    @Synchronized
    fun schedule(block: () -> Unit, request: LayoutRequest, state: TextLayoutState) {
        if (request.immediate) queue.addFirst(block to state) else queue.addLast(block to state)
    }

    /** Runs every pass queued so far. */
    fun runPending() {
        while (true) {
            val next = synchronized(this) { queue.removeFirstOrNull() } ?: return
            next.first()
        }
    }
}
