/*
 * Supplies the start or end log message for text widget creation, built only on invoke().
 */
package app.inapp.widget

import app.inapp.model.WidgetModel
import kotlin.jvm.functions.Function0

class TextWidgetLog(
    private val textWidget: TextWidget,
    private val model: WidgetModel,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Step 0 is the start; any other step, completion.
        return when (step) {
            0 -> "${textWidget.widgetTag} create() : Will create text widget: $model"
            else -> "${textWidget.widgetTag} create() : widget: $model creation completed"
        }
    }
}
