package pushcore

import com.google.firebase.messaging.s_2
import sdk.SdkInstance

/** The push module of one SDK instance, with its data [repository]. */
class PushManager(val repository: s_2, val sdkInstance: SdkInstance)
