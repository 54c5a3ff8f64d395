package dispatch

/** Hands audio events to a [listener] on its [handler]'s thread (no handler: no events). */
class AudioEventDispatcher(val handler: Any?, val listener: Listener?) {
    fun interface Listener {
        fun onAudioSinkError(error: Exception?)
    }
}
