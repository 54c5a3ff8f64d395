package engage

import android.content.Context
import providers.CoreProviders
import sdk.SdkInstance
import sdkmodel.TriggerReason

/** Handles the app coming to the foreground for one instance; [kind] 2 is an app open. */
class AppStateHandler(val sdkInstance: SdkInstance, val kind: Int) {
    /** Notes when the instance's state was last refreshed. */
    fun refresh(context: Context) {
        CoreProviders.repository(context, sdkInstance).local.i.store
            .putLong("last_app_open_refresh_time", System.currentTimeMillis())
    }

    /** Registers the device, noting why. */
    fun handleTrigger(context: Context, reason: TriggerReason) {
        val store = CoreProviders.repository(context, sdkInstance).local.i.store
        store.putString("last_registration_trigger", reason.name)
        store.putBoolean("is_device_registered", true)
    }
}
