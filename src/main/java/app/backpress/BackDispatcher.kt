package app.backpress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.backcallbacks.BackCallback

/** Hands back presses to the last enabled callback added. */
class BackDispatcher {
    private val callbacks = ArrayList<BackCallback>()

    /**
     * Adds [callback] for as long as [owner] lives: nothing is added when its lifecycle is
     * destroyed already, and the callback goes when it is destroyed.
     */
    fun addCallback(owner: LifecycleOwner, callback: BackCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        callbacks.add(callback)
        callback.dispatchers.add(this)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) remove(callback)
        })
    }

    /** Tells the last enabled callback of a back press; false when none takes it. */
    fun onBackPressed(): Boolean {
        val callback = callbacks.lastOrNull { it.isEnabled } ?: return false
        callback.handleOnBackPressed()
        return true
    }

    internal fun remove(callback: BackCallback) {
        callbacks.remove(callback)
        callback.dispatchers.remove(this)
    }
}
