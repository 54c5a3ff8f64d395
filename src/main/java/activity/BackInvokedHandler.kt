package activity

import android.window.OnBackInvokedDispatcher

/** Dispatches back presses; from API 33 through the window's back-invoked [invokedDispatcher]. */
class BackInvokedHandler {
    var invokedDispatcher: OnBackInvokedDispatcher? = null
        private set

    /** Routes back presses through [dispatcher] from now on. */
    fun setOnBackInvokedDispatcher(dispatcher: OnBackInvokedDispatcher) {
        invokedDispatcher = dispatcher
    }
}
