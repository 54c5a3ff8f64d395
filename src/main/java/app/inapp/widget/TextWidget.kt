package app.inapp.widget

import app.adapter.WidgetBase
import app.inapp.model.WidgetBuilderMeta

/**
 * widgetTag prefixes every line that TextWidgetLog, TextViewLog and DimensionsLog build for this
 * widget.
 */
class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    val updateStartFocusView: (startFocusView: () -> Unit) -> Unit,
    widgetKind: Int
) : WidgetBase(widgetBuilderMeta) {

    // 1 builds a text widget, any other value a button widget
    val widgetTag: String = when (widgetKind) {
        1 -> "InApp_8.8.1_TextWidget"
        else -> "InApp_8.8.1_ButtonWidget"
    }
}
