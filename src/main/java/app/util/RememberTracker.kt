package app.util

import androidx.compose.runtime.F0_2

/**
 * Tracks what a composition remembers: values pending a remembered call in [pendingSet], every
 * remembered value in [recorder], and the resources released.
 */
class RememberTracker(val recorder: Any) {
    var pendingSet: Any? = null

    val released = ArrayList<F0_2>()

    fun release(resource: F0_2) {
        released.add(resource)
        resource.release()
    }
}
