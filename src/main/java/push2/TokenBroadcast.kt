package push2

import app.dispatch.AudioSessionState
import app.push.tasks.PushListeners

/**
 * A broadcast run on the app thread; [kind] picks what is told. Kind 5 publishes a new audio
 * session id ([payload]) on its [AudioSessionState] ([target]); the push-token form tells each
 * listener the new token.
 */
class TokenBroadcast(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {

    /** Tells each of [listeners] the new push [token]. */
    constructor(listeners: Set<PushListeners.TokenListener>, token: String) : this(0, listeners, token)

    override fun run() {
        when (kind) {
            5 -> (target as AudioSessionState).foregroundId = payload as Int
            else -> {
                @Suppress("UNCHECKED_CAST")
                for (listener in target as Set<PushListeners.TokenListener>) {
                    listener.onTokenAvailable(payload as String)
                }
            }
        }
    }
}
