/*
 * Undoes earlier registrations when disposed. Kind 0 removes a pending runnable from the runner's
 * handler, and any other kind removes an observer from the watcher stored under a string key.
 */
package app.ui.support

import app.callbacks.DispatchLambda
import kotlinx.coroutines.DisposableHandle as Disposable
import datastore.Watcher

class Disposer(
    val kind: Int,
    val owner: Any?,
    val action: Any?,
) : Disposable {
    override fun dispose() {
        when (kind) {
            // Drops the pending runnable from the handler
            0 -> (owner as AnimateRunner).handler.removeCallbacks(action as Runnable)
            // Unregisters the observer and stops watching once no observers remain
            else -> {
                val key = owner as String
                val observer = action as DispatchLambda
                // The shared lock makes removal and the empty check atomic, so a watcher is
                // stopped only after its last observer is removed.
                synchronized(Watcher.lock) {
                    val current = Watcher.watchers[key]
                    // A key that was already removed makes a repeated dispose do nothing.
                    if (current != null) {
                        current.observers.remove(observer)
                        if (current.observers.isEmpty()) {
                            Watcher.watchers.remove(key)
                            current.stopWatching()
                        }
                    }
                }
            }
        }
    }
}
