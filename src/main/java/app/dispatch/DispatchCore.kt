package app.dispatch

import android.content.Context
import android.os.Handler

/**
 * A player's core: [pendingFlag] is the last value sent to its playback thread, and
 * [messageHandler] sends messages there. [payloadLoader] is the app context the player was built
 * with, and [dataTracking] its audio session id.
 */
class DispatchCore(
    @JvmField val messageHandler: MessageHandler,
    @JvmField val payloadLoader: Context,
    @JvmField val dataTracking: AudioSessionState,
) {
    @JvmField
    var pendingFlag = false

    /** Whether the player plays once ready, as last sent to the playback thread. */
    @JvmField
    var playWhenReady = false

    /**
     * Sends a new play-when-ready value (message 1) with the [reason] for it; the same value again
     * sends nothing.
     */
    fun updateState(reason: Int, playWhenReady: Boolean) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady
            messageHandler.send(1, DispatchTask(playWhenReady, reason))
        }
    }

    /** Sends messages to the playback thread's [handler]. */
    class MessageHandler(private val handler: Handler) {
        /** Queues message [what] with [obj]. */
        fun send(what: Int, obj: Any?) {
            handler.obtainMessage(what, obj).sendToTarget()
        }
    }
}
