package pushamp

import android.content.Context
import sdk.SdkInstance

/** The push-amplification module's handler, null while the module is not present. */
object PushAmpHolder {
    /** What the module does on an app open. */
    interface Handler {
        fun onAppOpen(context: Context, sdkInstance: SdkInstance)

        /** Starts the module for [sdkInstance], once the core is initialised. */
        fun initialise(context: Context, sdkInstance: SdkInstance)

        /** Deletes what the module stored for [sdkInstance]. */
        fun clearData(context: Context, sdkInstance: SdkInstance)

        /** Starts the module's app-wide work once the app is in the foreground. */
        fun initialiseModule(context: Context)
    }

    @JvmField
    var handler: Handler? = null

    /** Deletes the module's data for [sdkInstance]; nothing to delete while the module is not present. */
    @JvmStatic
    fun clearData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }
}
