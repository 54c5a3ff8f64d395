package io.sentry.android.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The app state's observer on the process lifecycle: [inBackground] follows its start and stop. */
class E_2 : DefaultLifecycleObserver {
    /** Null until the first start or stop. */
    @Volatile
    var inBackground: Boolean? = null

    override fun onStart(owner: LifecycleOwner) {
        inBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground = true
    }
}
