/*
 * Supplies the media widget's size log messages for dimension lookup and for bitmap or gif
 * loading, building each string only when invoke() runs.
 */
package app.inapp.widget

import app.campaign.Size2
import kotlin.jvm.functions.Function0

class ImageDimensionsLog(
    private val widget: MediaWidget,
    private val dimensions: Size2,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Steps 0 to 3 pick fixed messages; any other step reports the gif's final size.
        return when (step) {
            0 -> "${widget.widgetTag} getImageDimensions(): campaign Dimensions:$dimensions"
            1 -> "${widget.widgetTag} getImageDimensions(): fullscreen Dimensions: $dimensions"
            2 -> "${widget.widgetTag} loadBitmap() : Image dimensions: $dimensions"
            3 -> "${widget.widgetTag} loadBitmap() : Final dimensions: $dimensions"
            else -> "${widget.widgetTag} loadGif() : Final Dimensions: $dimensions"
        }
    }
}
