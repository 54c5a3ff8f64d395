package common

import android.content.Context
import app.util.SdkStorageUtils
import sdk.SdkInstance

/** Storage steps run on values before they are written. */
object StorageUtils {

    /** Runs the instance's storage encryption on [message] (nothing happens when it is off). */
    @JvmStatic
    fun processMessage(sdkInstance: SdkInstance, context: Context, message: String) {
        SdkStorageUtils.saveEncryptedData(sdkInstance, context, message)
    }
}
