/*
 * Supplies media-widget progress log messages that carry no value; the widget's tag is read only
 * when invoke() runs.
 */
package app.inapp.widget

import kotlin.jvm.functions.Function0

class ImageProcessLog(
    private val widget: MediaWidget,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Steps 0 to 5 pick fixed messages and any other step gives gif completion; step 2 has no
        // text after its colon.
        return when (step) {
            0 -> "${widget.widgetTag} create() : Image is of gif type, Glide dependency is missing"
            1 -> "${widget.widgetTag} create() : resizeable gif, creating container"
            2 -> "${widget.widgetTag} getImageDimensions() : "
            3 -> "${widget.widgetTag} loadBitmap() : will load bitmap in ImageView."
            4 -> "${widget.widgetTag} loadBitmap() : completed"
            5 -> "${widget.widgetTag} loadGif() : will load gif in ImageView."
            else -> "${widget.widgetTag} loadGif() : completed"
        }
    }
}
