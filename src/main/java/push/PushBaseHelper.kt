package push

import android.content.Context
import android.os.Bundle

/**
 * The push module's entry for the core: what runs once push is opted in, and which payloads are
 * the SDK's own. The push handler keeps one in [instance]; [kind] is the variant it was made with.
 */
class PushBaseHelper(@JvmField val kind: Int) {

    /** Whether [payload] was sent by the SDK's platform ("push_from" is "moengage"). */
    fun isValidMoeInternalMessage(payload: Bundle): Boolean = PushToolkit(kind).isMoEngagePush(payload)

    companion object {
        @JvmField
        var instance: PushBaseHelper? = null

        /** The work push opt-in starts: the push helper is made and the SDK's channels are created. */
        @JvmStatic
        fun tasksForPushOptIn(context: Context) {
            PushToolkit.initSingleton(context)
        }
    }
}
