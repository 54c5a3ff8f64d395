package push2

import app.push.tasks.PushListeners

/** Tells each of [listeners] the new push [token]. */
class TokenBroadcast(val listeners: Set<PushListeners.TokenListener>, val token: String) : Runnable {
    override fun run() {
        for (listener in listeners) {
            listener.onTokenAvailable(token)
        }
    }
}
