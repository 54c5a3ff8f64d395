// Stands in for CameraX's androidx.camera.video.internal.audio.AudioSource (camera-video, AAR only):
// there is no microphone, so setting a callback only records it.
package androidx.camera.video.internal.audio

import java.util.concurrent.Executor

open class AudioSource {
    /** Told of the source's state changes. */
    interface AudioSourceCallback {
        fun onSilenceStateChanged(silenced: Boolean)
    }

    var callback: AudioSourceCallback? = null
        private set
    var callbackExecutor: Executor? = null
        private set

    companion object {
        @JvmStatic
        fun b(source: AudioSource, executor: Executor, callback: AudioSourceCallback) {
            source.callbackExecutor = executor
            source.callback = callback
        }
    }
}
