package engage

import android.content.Context
import sdk.SdkInstance

/** The in-app module's controller of one instance; it is [ready] once prepared. */
class InAppController(val context: Context, val sdkInstance: SdkInstance) {
    @Volatile
    var ready = false
        private set

    /** Prepares the controller for showing in-apps. */
    fun prepare() {
        ready = true
    }
}
