package handler

import attributes.AttributeStorage
import core.data.DataTrackingSupplier
import sdk.SdkInstance

/** Tracks an instance's events, install/update and user attributes. */
class DataTrackingHandler(val sdkInstance: SdkInstance) {

    /** The instance's attribute store, made on first use. */
    val attributeStorage: Lazy<AttributeStorage> = lazy { DataTrackingSupplier(this, 0).invoke() as AttributeStorage }
}
