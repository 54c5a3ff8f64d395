package modules

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import sdk.SdkInstance

/** Asks each optional module that registered a cleaner to drop an instance's data. */
object ModuleDataCleaner {
    @JvmField
    val cleaners = CopyOnWriteArrayList<(Context, SdkInstance) -> Unit>()

    @JvmStatic
    fun clearModuleData(context: Context, sdkInstance: SdkInstance) {
        for (cleaner in cleaners) cleaner(context, sdkInstance)
    }
}
