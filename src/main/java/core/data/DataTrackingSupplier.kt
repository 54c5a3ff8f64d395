/*
 * Builds, on each call and chosen by kind, either a tracking component or a fixed log message for
 * the data-tracking handler. Kind 0 builds AttributeStorage. Kinds 1 to 6 return constant strings,
 * and 1 and 2 return the same text. Any other kind builds AttributeTracker from the handler's
 * attributeStorage value.
 */
package core.data

import attributes.AttributeStorage
import attributes.AttributeTracker
import handler.DataTrackingHandler

class DataTrackingSupplier(
    val handler: DataTrackingHandler,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> AttributeStorage(this.handler.sdkInstance)
            1 -> "Core_DataTrackingHandler trackEvent() : "
            2 -> "Core_DataTrackingHandler trackEvent() : "
            3 -> "Core_DataTrackingHandler trackInstall() : Install is already tracked will not be tracked again."
            4 -> "Core_DataTrackingHandler trackInstallOrUpdate() : sdk disabled or user not registered."
            5 -> "Core_DataTrackingHandler trackInstallOrUpdate() : "
            6 -> "Core_DataTrackingHandler trackUpdate() : Update already tracked for this version. Will not track again"
            else -> AttributeTracker(this.handler.sdkInstance, this.handler.attributeStorage.value)
        }
    }
}
