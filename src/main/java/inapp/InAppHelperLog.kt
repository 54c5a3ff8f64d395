/*
 * Supplies log text lazily for the in-app helper's self-handled and show paths. The type picks one
 * fixed message, and any type other than 0 to 3 yields the not-initialised text used by showInApp.
 */
package inapp

import kotlin.jvm.functions.Function0

internal class InAppHelperLog(val owner: SdkCoreHelper, val type: Int) :
    Function0<String> {
    override fun invoke(): String {
        return when (type) {
            0 -> "InApp_8.8.1_MoEInAppHelper getSelfHandledInApp() : Instance not found"
            1 -> "InApp_8.8.1_MoEInAppHelper getSelfHandledInApp() : "
            2 -> "InApp_8.8.1_MoEInAppHelper getSelfHandledInApps() : Instance not found"
            3 -> "InApp_8.8.1_MoEInAppHelper getSelfHandledInApps() : "
            else -> "InApp_8.8.1_MoEInAppHelper showInApp() : Instance not initialised, cannot process further"
        }
    }
}
