/*
 * Runs a suspend block so that only the newest caller keeps going. It first claims the ticker's
 * foreground slot for the current job and cancels the job that held the slot before. It then runs
 * the block while holding the ticker's mutex, and releases the slot when the block finishes.
 */
package app.adapter

import app.coroutines.JobKey
import kotlinx.coroutines.CoroutineScope as TaskScope
import java.util.concurrent.CancellationException

class MutatorCoroutine(
    @JvmField val ticker: Ticker,
    @JvmField val block: suspend () -> Any?
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        // The `!!` requires the scope's context to carry a job under JobKey.KEY; without one, this
        // throws before anything is claimed.
        val accessibilityTracker = AccessibilityTracker(scope.coroutineContext[JobKey.KEY]!!)
        val foregroundManager = ticker.foregroundManager
        claim@ while (true) {
            val previous = foregroundManager.get()
            // Both sides are the default priority, so this check never fires.
            if (previous != null && Priority.Default < Priority.Default) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // The swap is retried while the slot still holds the value read at the top. If another
            // claimant replaces that value first, the outer loop reads the slot again and competes
            // against the new holder.
            do {
                if (foregroundManager.compareAndSet(previous, accessibilityTracker)) {
                    if (previous != null) {
                        // The previous holder is cancelled only after this tracker owns the slot,
                        // so at most one claimant stays active.
                        previous.job.cancel(MutationCancellation())
                    }
                    break@claim
                }
            } while (foregroundManager.get() === previous)
        }
        val mutatorMutex = ticker.mutatorMutex
        mutatorMutex.lock()
        try {
            try {
                return block()
            } finally {
                // The slot is cleared only while it still holds this tracker. The loop stops as
                // soon as a newer claimant has taken the slot, so its claim is not wiped out.
                while (!foregroundManager.compareAndSet(accessibilityTracker, null) &&
                    foregroundManager.get() === accessibilityTracker
                ) {
                }
            }
        } finally {
            // The mutex is released after the slot is cleared, whether the block returned or
            // threw.
            mutatorMutex.unlock(null)
        }
    }
}
