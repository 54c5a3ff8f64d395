/*
 * Installs the snapshot's callback on the paged items and replays onto it any start or end
 * recorded by a previous RecordingCallback, then suspends while collecting the snapshot's events.
 */
package app.callbacks

import androidx.paging.compose.PagedItems

import app.ripple.RippleInteractionCollector

class LoadStateCollector(
    val from: PagedItems<*>,
    val to: PagingSnapshot
) {
    suspend operator fun invoke() {
        val callback = to.callback

        val currentListener = from.c

        from.apply {
            c = callback

            // replay what was requested before the real callback was attached
            if (currentListener is RecordingCallback) {
                if (currentListener.started) callback.onStart()
                if (currentListener.ended) callback.onEnd()
            }

            to.events.collect(RippleInteractionCollector(2, from, to))
        }
    }
}
