/*
 * Builds image nudge log messages by kind, each prefixed with the builder's tag. ImageNudgeBuilder
 * passes an instance to its logger, and the string is formed only when the instance is invoked.
 */
package app.inapp.nudge

import kotlin.jvm.internal.Lambda

class ImageLogger(
    val owner: ImageNudgeBuilder,
    val kind: Int,
) : Lambda<String>(0),
    Function0<String> {

    override fun invoke(): String {
        // Kinds 2 and 3 give the same text. Any kind other than 0 to 4 gives the gif reload
        // message, which the builder logs as kind 5.
        return when (kind) {
            0 -> {
                "${owner.tag} createView() : will create image view"
            }
            1 -> {
                "${owner.tag} createView() : completed"
            }
            2 -> {
                "${owner.tag} getImageController(): Will create the image/gif controller"
            }
            3 -> {
                "${owner.tag} getImageController(): Will create the image/gif controller"
            }
            4 -> {
                "${owner.tag} onDisplaySizeChangeEnd(): "
            }

            else -> {
                "${owner.tag} onDisplaySizeChangeEnd(): reloading gif "
            }
        }
    }

}
