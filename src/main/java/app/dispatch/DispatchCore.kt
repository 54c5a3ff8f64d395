package app.dispatch

import android.os.Handler

/**
 * A player's core: [pendingFlag] is the last value sent to its playback thread, and
 * [messageHandler] sends messages there.
 */
class DispatchCore(@JvmField val messageHandler: MessageHandler) {
    @JvmField
    var pendingFlag = false

    /** Sends messages to the playback thread's [handler]. */
    class MessageHandler(private val handler: Handler) {
        /** Queues message [what] with [obj]. */
        fun send(what: Int, obj: Any?) {
            handler.obtainMessage(what, obj).sendToTarget()
        }
    }
}
