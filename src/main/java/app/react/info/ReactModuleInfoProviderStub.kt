package app.react.info

import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

/**
 * Module info written by hand where none was generated: index 0 gives the async storage module,
 * any other index the date picker. Each map has one entry keyed by the module name.
 */
class ReactModuleInfoProviderStub(
    val providerIndex: Int,
) : ReactModuleInfoProvider {
    override fun getReactModuleInfos(): Map<String, ReactModuleInfo> = when (providerIndex) {
        0 -> mapOf("RNCAsyncStorage" to ReactModuleInfo("RNCAsyncStorage", "RNCAsyncStorage", false, false, false, false, false))
        else -> mapOf("RNDatePicker" to ReactModuleInfo("RNDatePicker", "RNDatePicker", false, false, true, false, false))
    }
}
