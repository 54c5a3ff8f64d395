/*
 * Supplies text-widget dimension log messages, built only when invoke() runs.
 */
package app.inapp.widget

import app.campaign.Size2
import kotlin.jvm.functions.Function0

class DimensionsLog(
    private val widget: TextWidget,
    private val dimensions: Size2,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Steps 0 and 1 log the campaign and calculated sizes; any other step logs the final size.
        return when (step) {
            0 -> " ${widget.widgetTag} create() : Campaign Dimension: $dimensions"
            1 -> " ${widget.widgetTag} create() : Calculated Dimensions: $dimensions"
            else -> " ${widget.widgetTag} create() : Final Dimensions: $dimensions"
        }
    }
}
