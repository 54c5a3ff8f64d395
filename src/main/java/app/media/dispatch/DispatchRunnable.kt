package app.media.dispatch

import app.media.audio.TrackConfig
import app.media.core.AudioEventListener

/** Tells a listener of an audio event on the listener's thread; [kind] 9 is a track release. */
class DispatchRunnable(val kind: Int, val listener: AudioEventListener, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            9 -> listener.onAudioTrackReleased(argument as TrackConfig?)
            else -> throw IllegalArgumentException("Unknown audio event $kind")
        }
    }
}
