/*
 * Supplies the start or end log message for image widget creation, built only on invoke().
 */
package app.inapp.widget

import app.inapp.model.WidgetModel
import kotlin.jvm.functions.Function0

class ImageWidgetLog(
    private val widget: MediaWidget,
    private val model: WidgetModel,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Step 0 is the start; other steps mark completion.
        return when (step) {
            0 -> "${widget.widgetTag} create() : Will create image widget: $model"
            else -> "${widget.widgetTag} create() : widget: $model creation completed"
        }
    }
}
