package inappwidgets

import app.adapter.WidgetBase
import app.inapp.model.WidgetBuilderMeta

/** Builds the view of a whole native campaign; widgetTag prefixes its log lines. */
class CampaignViewBuilder(widgetBuilderMeta: WidgetBuilderMeta) : WidgetBase(widgetBuilderMeta) {
    val widgetTag = "InApp_8.8.1_CampaignViewBuilder"
}
