/*
 * Gives close-button log messages their tag; all widget state stays in WidgetBase.
 */
package app.inapp.widget

import app.adapter.WidgetBase
import app.inapp.model.WidgetBuilderMeta

class CloseButtonWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
) : WidgetBase(widgetBuilderMeta) {

    val widgetTag = "InApp_8.8.1_CloseButtonWidget"
}
