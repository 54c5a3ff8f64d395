/*
 * Builds the two updateVolume log messages: kind 0 is the before message, and any other kind is
 * the after message. Each carries the builder's tag and the mute flag captured at construction.
 */
package app.inapp.nudge

import kotlin.jvm.internal.Lambda

class VolumeLogger(
    val owner: VideoNudgeBuilder,
    val isMute: Boolean,
    val kind: Int,
) : Lambda<String>(0),
    Function0<String> {

    override fun invoke(): String {
        return when (kind) {
            0 -> {
                "${owner.tag} updateVolume(): will try to update the media state to isMute=$isMute"
            }
            else -> {
                "${owner.tag} updateVolume(): updated media state to isMute=$isMute"
            }
        }
    }

}
