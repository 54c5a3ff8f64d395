package pushprocessing

import sdk.SdkInstance

/**
 * Processes what a push leads to after it is shown (the notification click, the server sync) for
 * one SDK instance; [kind] says which caller made it.
 */
class PushProcessor(val sdkInstance: SdkInstance, val kind: Int)
