package tasks

import app.inapp4.InAppManager
import engine.ResourceWeakReference
import java.lang.ref.ReferenceQueue

/**
 * Background work of [owner] picked by [kind]. Kind 28 drains the active-resources reference
 * queue for as long as its thread runs, handing each collected reference to removeEntry. Sits
 * beside InAppManager, whose type it takes.
 */
class ControllerRunnable(private val kind: Int, private val owner: InAppManager) : Runnable {
    override fun run() {
        if (kind != 28) return
        val queue = owner.third as ReferenceQueue<*>
        while (!Thread.currentThread().isInterrupted) {
            try {
                val reference = queue.remove() as ResourceWeakReference
                owner.removeEntry(reference)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
