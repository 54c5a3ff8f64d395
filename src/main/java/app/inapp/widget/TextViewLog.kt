/*
 * Supplies text-view size log messages, built only when invoke() runs.
 */
package app.inapp.widget

import app.campaign.Size2
import kotlin.jvm.functions.Function0

class TextViewLog(
    private val textWidget: TextWidget,
    private val dimensions: Size2,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Steps 0 and 1 pick the campaign and toExclude messages; any other step gives the final
        // size.
        return when (step) {
            0 -> "${textWidget.widgetTag} createTextView() : Campaign Dimension: $dimensions"
            1 -> "${textWidget.widgetTag} createTextView() : toExclude: $dimensions"
            else -> "${textWidget.widgetTag} createTextView() : Final Dimensions: $dimensions"
        }
    }
}
