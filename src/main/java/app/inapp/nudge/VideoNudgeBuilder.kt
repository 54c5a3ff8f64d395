/*
 * Holds a video nudge's widget, plus a view builder and a video controller that are both built
 * from the meta's context and SDK instance. updateVolume reads the mute state from the view
 * builder, applies it to the media player, and logs before and after the change.
 */
package app.inapp.nudge

import app.inapp.model.WidgetModel as InAppWidget
import app.inapp.model.WidgetBuilderMeta
import inappui.ViewBuilder
import videoplayback.VideoController
import android.media.MediaPlayer

class VideoNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    val inAppWidget: InAppWidget,
) : MediaNudgeBuilder(widgetBuilderMeta) {

    val tag = "InApp_8.8.1_VideoNudgeBuilder"

    /**
     * Must be assigned before updateVolume runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaPlayer: MediaPlayer

    val viewBuilder = ViewBuilder(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)
    val mediaController = VideoController(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)

    fun updateVolume() {
        val isMute = viewBuilder.isMute
        val sdkInstance = widgetBuilderMeta.sdkInstance
        sdkInstance.logger.log(message = VolumeLogger(this, isMute, 0))
        // Mute sets both channels to 0, and anything else sets both to full volume 1.0, with no
        // level in between.
        if (isMute) {
            mediaPlayer.setVolume(0f, 0f)
        } else {
            mediaPlayer.setVolume(1.0f, 1.0f)
        }
        sdkInstance.logger.log(message = VolumeLogger(this, isMute, 1))
    }

}
