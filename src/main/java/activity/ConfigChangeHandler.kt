package activity

import android.app.Activity
import android.os.Bundle

/**
 * An activity that hands its window's back-invoked dispatcher to each back dispatcher added, once
 * it is created.
 */
open class ConfigChangeHandler : Activity() {
    private val backInvokers = mutableListOf<BackInvokedHandler>()
    private var created = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        created = true
        for (dispatcher in backInvokers) {
            dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher)
        }
    }

    /** Gives [dispatcher] the window's back-invoked dispatcher when the activity is created. */
    private fun addObserverForBackInvoker(dispatcher: BackInvokedHandler) {
        backInvokers.add(dispatcher)
        if (created) {
            dispatcher.setOnBackInvokedDispatcher(onBackInvokedDispatcher)
        }
    }

    companion object {
        @JvmStatic
        fun `_access$addObserverForBackInvoker`(activity: ConfigChangeHandler?, dispatcher: BackInvokedHandler?) {
            activity!!.addObserverForBackInvoker(dispatcher!!)
        }
    }
}
