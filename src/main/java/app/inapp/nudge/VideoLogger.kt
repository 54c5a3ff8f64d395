/*
 * Builds video nudge log messages by kind, each prefixed with the builder's tag. Kind 0 prints
 * only the video dimension, and any other kind prints the whole metadata object.
 */
package app.inapp.nudge

import inappmodel.VideoMeta
import kotlin.jvm.internal.Lambda

class VideoLogger(
    val owner: VideoNudgeBuilder,
    val dimension: VideoMeta,
    val kind: Int,
) : Lambda<String>(0),
    Function0<String> {

    override fun invoke(): String {
        return when (kind) {
            0 -> {
                "${owner.tag} createView(): Video Dimension: ${dimension.videoDimension}"
            }
            else -> {
                "${owner.tag} getVideoMeta() : metadata: $dimension"
            }
        }
    }

}
