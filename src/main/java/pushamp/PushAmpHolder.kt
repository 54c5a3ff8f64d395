package pushamp

import android.content.Context
import sdk.SdkInstance

/** The push-amplification module's handler, null while the module is not present. */
object PushAmpHolder {
    /** What the module does on an app open. */
    interface Handler {
        fun onAppOpen(context: Context, sdkInstance: SdkInstance)
    }

    @JvmField
    var handler: Handler? = null
}
