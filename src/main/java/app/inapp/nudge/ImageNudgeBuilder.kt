/*
 * Holds an image nudge's view, optional gif file and style. When a display size change ends, it
 * logs the event. The first time the size is full screen and a gif is present, it loads the gif
 * into the view using the meta's context, the style border and the side margin. isFirstEntry is
 * its only state, so the gif loads at most once per builder.
 */
package app.inapp.nudge

import inapp2.InAppUtils
import inappdisplay.DisplaySize
import app.inapp.model.WidgetBuilderMeta
import inappstyle.ImageStyle
import android.widget.ImageView
import java.io.File

class ImageNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    val imageView: ImageView,
    val gifFile: File?,
    val style: ImageStyle,
) : MediaNudgeBuilder(widgetBuilderMeta) {

    val tag = "InApp_8.8.1_ImageNudgeBuilder"

    /**
     * Cleared on the first full-screen load and never set back, so later full-screen changes skip
     * loading.
     */
    var isFirstEntry = true

    override fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {
        super.onDisplaySizeChangeEnd(displaySize)
        val widgetBuilderMeta = this.widgetBuilderMeta
        val sdkInstance = widgetBuilderMeta.sdkInstance

        sdkInstance.logger.log(message = ImageLogger(this, 4))
        // For example, two FULLSCREEN calls load the gif once, on the first. Any other size, or a
        // null gifFile, leaves the flag set so a later full-screen call can still load.
        if (isFirstEntry && displaySize == DisplaySize.FULLSCREEN && gifFile != null) { // Only first invocation, and when full screen is passed.
            sdkInstance.logger.log(message = ImageLogger(this, 5))
            // The flag is cleared before loading, so a load that throws is not retried.
            isFirstEntry = false
            InAppUtils.loadGifIntoView(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.context,
                imageView,
                gifFile,
                style.border,
                widgetBuilderMeta.sideMarginInDp
            )
        }
    }

    /**
     * Only delegates to the parent, with no image-specific work.
     */
    override fun onDisplaySizeChange(displaySize: DisplaySize) {
        super.onDisplaySizeChange(displaySize)
    }

}
