// Stands in for CameraX's androidx.camera.video.internal.audio.BufferedAudioStream (camera-video,
// AAR only): no audio host, so setting the callback only records it.
package androidx.camera.video.internal.audio

import java.util.concurrent.Executor

open class BufferedAudioStream : AudioStream {
    var callback: AudioStream.AudioStreamCallback? = null
        private set
    var callbackExecutor: Executor? = null
        private set

    companion object {
        @JvmStatic
        fun e(stream: BufferedAudioStream, callback: AudioStream.AudioStreamCallback, executor: Executor) {
            stream.callback = callback
            stream.callbackExecutor = executor
        }
    }
}
