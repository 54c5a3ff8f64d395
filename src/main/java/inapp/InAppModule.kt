package inapp

import sdk.SdkInstance

/** The in-app module of one SDK instance; [kind] says which part the caller holds. */
class InAppModule(val sdkInstance: SdkInstance, val kind: Int)
