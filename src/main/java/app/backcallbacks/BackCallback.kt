package app.backcallbacks

import app.backpress.BackDispatcher

/**
 * Takes back presses while [isEnabled]: of the callbacks added to a dispatcher, the last enabled
 * one is told. [remove] takes it out of every dispatcher it was added to.
 */
abstract class BackCallback(enabled: Boolean) {
    var isEnabled = enabled

    /** The dispatchers this callback is added to. */
    internal val dispatchers = ArrayList<BackDispatcher>()

    abstract fun handleOnBackPressed()

    fun remove() {
        for (dispatcher in dispatchers.toList()) dispatcher.remove(this)
    }
}
