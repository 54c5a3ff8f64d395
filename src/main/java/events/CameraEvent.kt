package events

/** A camera view's event for JS: kind 14 the preview started, 15 it stopped, 16 the camera started, 17 it stopped, 18 it failed; [viewTag] is the view's React tag in surface [surfaceId]. */
class CameraEvent(val surfaceId: Int, val viewTag: Int, private val kind: Int) {
    val eventName: String
        get() = when (kind) {
            14 -> "topPreviewStarted"
            15 -> "topPreviewStopped"
            16 -> "topStarted"
            17 -> "topStopped"
            18 -> "topError"
            else -> "topCameraEvent"
        }
}
