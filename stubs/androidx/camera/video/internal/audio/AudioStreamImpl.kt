// Stands in for CameraX's androidx.camera.video.internal.audio.AudioStreamImpl (camera-video, AAR only):
// a, its obfuscated step, tells the stream's callback whether the stream went silent.
package androidx.camera.video.internal.audio

open class AudioStreamImpl : AudioStream {
    companion object {
        @JvmStatic
        fun a(callback: AudioStream.AudioStreamCallback, silenced: Boolean) {
            callback.onSilenceStateChanged(silenced)
        }
    }
}
