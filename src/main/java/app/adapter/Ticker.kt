package app.adapter

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one mutation at a time: [foregroundManager] holds the running mutation's tracker, which a
 * newer mutation cancels, and [mutatorMutex] is held while a mutation runs.
 */
class Ticker {
    @JvmField
    val foregroundManager = AtomicReference<AccessibilityTracker?>(null)

    @JvmField
    val mutatorMutex = Mutex()
}
