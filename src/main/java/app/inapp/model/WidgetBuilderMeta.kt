package app.inapp.model

import android.content.Context
import inapp.model.CampaignPayload
import layout.ViewCreationMeta
import sdk.SdkInstance

/**
 * What every widget and nudge builder of one campaign's view works from: the context and
 * instance, the screen the view is laid out on, the campaign, and the screen density.
 */
data class WidgetBuilderMeta(
    val context: Context,
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val campaignMeta: CampaignPayload,
    val density: Float,
) {
    /** [context], under the name the media nudge reads it by. */
    val a: Context
        get() = context

    /** [density], under the name the image nudge passes it by: the scale its gif's border is drawn at. */
    val sideMarginInDp: Float
        get() = density
}
