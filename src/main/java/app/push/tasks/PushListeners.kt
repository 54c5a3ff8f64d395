package app.push.tasks

import java.util.concurrent.CopyOnWriteArraySet

/** The app's listeners for new push tokens. */
object PushListeners {
    /** Told each new FCM token. */
    fun interface TokenListener {
        fun onTokenAvailable(token: String)
    }

    @JvmField
    val listeners: MutableSet<TokenListener> = CopyOnWriteArraySet()
}
