package jc

import activity.ActivityLifecycleHandler
import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import sdk.SdkInstance

/**
 * Follows the app's activities and process for instance [a]: [f] the activity callbacks (which
 * hand activity starts to [h]) and [e] the process observer, each registered once.
 */
class h_2(@JvmField val a: SdkInstance) {
    @JvmField
    val h = ActivityLifecycleHandler(a)

    @JvmField
    var f: Application.ActivityLifecycleCallbacks? = null

    @JvmField
    var e: LifecycleObserver? = null

    /** Adds [e] to the process lifecycle; runs on the main thread. */
    fun a() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(e ?: return)
    }
}
