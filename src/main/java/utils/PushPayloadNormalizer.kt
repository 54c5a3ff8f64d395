package utils

import android.os.Bundle

/** Readies a received push payload before it is handled. */
object PushPayloadNormalizer {
    /** The key the time the push was received is kept under, in milliseconds. */
    const val RECEIVED_TIME = "MOE_MSG_RECEIVED_TIME"

    /** Stamps the time the push was received, unless the payload already has it. */
    @JvmStatic
    fun normalize(payload: Bundle) {
        if (!payload.containsKey(RECEIVED_TIME)) {
            payload.putLong(RECEIVED_TIME, System.currentTimeMillis())
        }
    }
}
