/*
 * Supplies a media widget's spacing log message, built only when invoke() runs.
 */
package app.inapp.widget

import layout.InsetValues
import kotlin.jvm.functions.Function0

class ImageSpacingLog(
    private val widget: MediaWidget,
    private val spacing: InsetValues,
    private val step: Int
) : Function0<String> {
    override fun invoke(): String {
        // Step 0 logs the margin; any other step logs the padding.
        return when (step) {
            0 -> "${widget.widgetTag} create() : Image marginSpacing: $spacing"
            else -> "${widget.widgetTag} create() : Image Padding: $spacing"
        }
    }
}
