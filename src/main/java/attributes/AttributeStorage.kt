package attributes

import sdk.SdkInstance

/** Keeps the user attributes an instance has tracked. */
class AttributeStorage(val sdkInstance: SdkInstance)
