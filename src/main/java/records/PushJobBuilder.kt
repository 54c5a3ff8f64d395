package records

import android.os.Bundle
import sdk.SdkInstance

/** One push to process: its payload, for the instance it was sent to. */
class PushJob(val payload: Bundle, val sdkInstance: SdkInstance)

/** Collects a [PushJob]'s parts; build throws if one is missing. */
class PushJobBuilder {
    var payload: Bundle? = null
    var sdkInstance: SdkInstance? = null

    fun build() = PushJob(payload!!, sdkInstance!!)
}
