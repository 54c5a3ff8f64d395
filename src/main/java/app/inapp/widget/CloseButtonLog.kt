/*
 * Supplies a close-button creation log message as a Function0, building the text only when
 * invoke() runs.
 */
package app.inapp.widget

import app.inapp.model.WidgetModel
import kotlin.jvm.functions.Function0

class CloseButtonLog(
    private val closeButton: CloseButtonWidget,
    private val widget: WidgetModel,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Step 0 means creation is starting; any other step, the end.
        return when (step) {
            0 -> "${closeButton.widgetTag} create() : Will create close button.$widget"
            else -> "${closeButton.widgetTag} create() : widget: $widget creation completed"
        }
    }
}
