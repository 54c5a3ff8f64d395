package handlers

import lazyvalue.LazyValue
import sdk.SdkInstance
import uid.UidAttributeHandler

/** The attribute handlers of one instance, each made when first used. */
class HandlerRegistry(sdkInstance: SdkInstance) {
    val uidHandler: Any = LazyValue { UidAttributeHandler(sdkInstance) }
}
