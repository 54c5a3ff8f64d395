// Stands in for CameraX's androidx.camera.video.internal.audio.AudioSource (camera-video, AAR only):
// there is no microphone, so setting a callback only records it.
package androidx.camera.video.internal.audio

import androidx.camera.video.internal.BufferProvider
import app.concurrent.FutureCompleter
import java.util.concurrent.Executor

open class AudioSource {
    /** Told of the source's state changes. */
    interface AudioSourceCallback {
        fun onSilenceStateChanged(silenced: Boolean)

        fun onError(error: Throwable)
    }

    var callback: AudioSourceCallback? = null
        private set
    var callbackExecutor: Executor? = null
        private set

    /** Where the audio is written; none until one is set. */
    var bufferProvider: BufferProvider<*>? = null
        private set

    /** Whether the audio comes through silenced; without a microphone it never is. */
    var silenced: Boolean = false
        private set

    /** Set once the source was released. */
    var released: Boolean = false
        private set

    companion object {
        /** Writes [source]'s audio to [provider] from now on. */
        @JvmStatic
        fun d(source: AudioSource?, provider: BufferProvider<*>?) {
            source!!.bufferProvider = provider
        }

        /** Tells [callback] of [error]. */
        @JvmStatic
        fun c(callback: AudioSourceCallback?, error: Throwable?) {
            callback!!.onError(error!!)
        }

        /** Releases [source]: it drops its buffers and callback, then [completer] is told. */
        @JvmStatic
        fun f(source: AudioSource?, completer: FutureCompleter?) {
            source!!.bufferProvider = null
            source.callback = null
            source.released = true
            completer!!.set(null)
        }

        /** Tells [callback] whether [source] is silenced. */
        @JvmStatic
        fun i(source: AudioSource?, callback: AudioSourceCallback?) {
            callback!!.onSilenceStateChanged(source!!.silenced)
        }

        @JvmStatic
        fun b(source: AudioSource, executor: Executor, callback: AudioSourceCallback) {
            source.callbackExecutor = executor
            source.callback = callback
        }
    }
}
