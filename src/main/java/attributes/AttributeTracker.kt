package attributes

import sdk.SdkInstance

/** Tracks user attributes for an instance, against what its [storage] already holds. */
class AttributeTracker(val sdkInstance: SdkInstance, val storage: AttributeStorage)
