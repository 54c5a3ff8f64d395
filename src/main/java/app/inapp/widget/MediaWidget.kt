package app.inapp.widget

import android.widget.RelativeLayout
import app.adapter.WidgetBase
import app.inapp.model.WidgetBuilderMeta

/**
 * widgetTag prefixes the messages of ImageWidgetLog, ImageProcessLog, ImageSpacingLog and
 * ImageDimensionsLog.
 */
class MediaWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    val primaryContainer: RelativeLayout,
    widgetKind: Int
) : WidgetBase(widgetBuilderMeta) {

    // 1 builds a video widget, any other value an image widget
    val widgetTag: String = when (widgetKind) {
        1 -> "InApp_8.8.1_VideoWidget"
        else -> "InApp_8.8.1_ImageWidget"
    }
}
