package inappbuilder

import app.inapp.model.WidgetBuilderMeta

/** Builds a nudge's view for the campaign of [widgetBuilderMeta]. */
open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {
    /** [widgetBuilderMeta], its instance and its campaign, under the names the video nudge reads them by. */
    val a: WidgetBuilderMeta
        get() = widgetBuilderMeta
    val b: sdk.SdkInstance
        get() = widgetBuilderMeta.sdkInstance
    val c: inapp.model.CampaignPayload
        get() = widgetBuilderMeta.campaignMeta
}
