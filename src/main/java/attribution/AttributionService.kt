package attribution

import sdk.SdkInstance

/** The install-attribution service of one SDK instance. */
class AttributionService(val sdkInstance: SdkInstance)
