package environment

import android.content.Context
import inapp.SdkCoreHelper
import sdk.SdkInstance

/**
 * Sets up the environment (live or test) an instance runs in. kind picks the caller's variant;
 * the handler keeps no other state.
 */
class EnvironmentHandler(val kind: Int) {
    /** Deletes the core's data stored for [sdkInstance]: its events, attributes, batches, device data and sync state. */
    fun clearCoreData(context: Context, sdkInstance: SdkInstance) = SdkCoreHelper(0).clearData(context, sdkInstance)
}
