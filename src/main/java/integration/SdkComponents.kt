package integration

import handlers.HandlerRegistry
import sdk.SdkInstance

/** The per-instance parts of the core module. */
class SdkComponents(sdkInstance: SdkInstance) {
    val handlers = HandlerRegistry(sdkInstance)
}
