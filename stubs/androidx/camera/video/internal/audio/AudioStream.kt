// Stands in for CameraX's androidx.camera.video.internal.audio.AudioStream (camera-video, AAR only).
package androidx.camera.video.internal.audio

interface AudioStream {
    /** Told when the stream goes silent or audible. */
    interface AudioStreamCallback {
        fun onSilenceStateChanged(isSilenced: Boolean)
    }
}
