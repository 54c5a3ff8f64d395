package uid

import sdk.SdkInstance

/** Adds the user id to the user attributes of [sdkInstance] when its config allows "uid". */
class UidAttributeHandler(val sdkInstance: SdkInstance)
