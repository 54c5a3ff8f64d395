package app.push.messages

import sdk.SdkInstance

/** Tracks the device attributes of [sdkInstance]; its log lines name it by [sdkInstance]. */
class MessageTracker(val sdkInstance: SdkInstance)
