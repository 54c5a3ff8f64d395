/*
 * Builds the rating view of an in-app widget, choosing between a standard star bar and a custom
 * icon bar by viewType. The bar is sized from the style and screen, then given margins,
 * orientation and a border background. Only the custom bar gets a RatingChangeListener, which
 * reads this widget's inAppView and widgetTag to dispatch the rating action.
 */
package app.inapp.widget

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.graphics.drawable.GradientDrawable
import app.adapter.WidgetBase
import app.campaign.Size2
import app.inapp.model.WidgetBuilderMeta
import app.inapp.model.WidgetModel
import app.inapp.rating.RatingIcons
import app.inapp.style.BaseStyle
import app.inapp.style.CustomRatingStyle
import app.inapp.style.RatingStyle
import app.inapp.type.Orientation
import app.inapp.type.RatingBarType
import app.inapp.type.WidgetType
import app.util.IntegrationLayoutUtils
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: WidgetType,
    val inAppView: RelativeLayout
) : WidgetBase(widgetBuilderMeta) {

    val widgetTag: String = "InApp_8.8.1_RatingWidget"

    fun buildRatingBar(
        widget: WidgetModel,
        parentOrientation: Orientation,
        toExclude: Size2,
    ): View {
        val sdkInstance = widgetBuilderMeta.sdkInstance
        sdkInstance.logger.log(message = { "$widgetTag create() : Will create rating widget: $widget, viewType: $viewType" })
        val context = widgetBuilderMeta.context
        val density = widgetBuilderMeta.density
        val viewCreationMeta = widgetBuilderMeta.viewCreationMeta

        val payload = widget.payload
        val ratingBar: BaseRatingBar
        val baseStyle: BaseStyle
        val dimensions: Size2
        // WidgetType.RATING selects the standard bar with RatingStyle; every other type takes the
        // custom branch and casts the style to CustomRatingStyle, which throws if the payload
        // style is of another kind.
        if (viewType == WidgetType.RATING) {
            ratingBar = MoERatingBar(context)
            baseStyle = payload.style as RatingStyle
            ratingBar.run {
                numStars = baseStyle.numStars
                // Half steps allow ratings such as 3.5; otherwise only whole stars.
                if (baseStyle.useHalfStep) {
                    stepSize = 0.5F
                } else {
                    stepSize = 1F
                }
                setColor(WidgetViewUtils.parseColor(baseStyle.color))
            }
            val layoutWidth =
                IntegrationLayoutUtils.scaleDimension(viewCreationMeta.screenSize, baseStyle).width
            // Height is sizeFactor scaled by screen density and truncated, e.g. 40 × 2.75 = 110
            // pixels; width comes from the screen-scaled style instead.
            val layoutHeight = (baseStyle.sizeFactor * density).toInt()
            dimensions = Size2(layoutWidth, layoutHeight)
        } else {
            ratingBar = MoECustomRatingBar(context, RatingBarType.STAR)
            baseStyle = payload.style as CustomRatingStyle
            ratingBar.run {
                numStars = baseStyle.numStars
                stepSize = 1.0f
                // The custom bar takes its icons from the payload, so that payload must be
                // RatingIcons.
                setRatingIcons((widget.payload as RatingIcons).ratingIcons)
            }
            val layoutWidth =
                IntegrationLayoutUtils.scaleDimension(viewCreationMeta.screenSize, baseStyle).width
            val layoutHeight = (baseStyle.sizeFactor * density).toInt()
            dimensions = Size2(layoutWidth, layoutHeight)
            sdkInstance.logger.log(message = { "$widgetTag setOnCustomRatingBarChangeListener() : " })
            // Only the custom bar gets a change listener here; the standard bar has none attached.
            ratingBar.setOnRatingBarChangeListener(RatingChangeListener(this, widget))
            sdkInstance.logger.log(message = { "$widgetTag setOnCustomRatingBarChangeListener() : completed" })
        }
        ratingBar.setIsIndicator(false)

        // Non-intrusive campaigns shrink the width by toExclude, e.g. 900 − 150 = 750; this
        // changes dimensions in place before the log and the layout params read it.
        if (widgetBuilderMeta.campaignMeta.displayType == "NON_INTRUSIVE") {
            dimensions.width -= toExclude.width
        }

        sdkInstance.logger.log(
            message = {
                "$widgetTag create() : Calculated Dimensions: $dimensions"
            }
        )
        val layoutParams = LinearLayout.LayoutParams(dimensions.width, dimensions.height)

        // Orientation and margins are set on the same params before they are attached to the bar.
        WidgetViewUtils.applyOrientation(layoutParams, parentOrientation, baseStyle)
        val margin = IntegrationLayoutUtils.marginInsets(viewCreationMeta.screenSize, baseStyle.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        ratingBar.layoutParams = layoutParams

        // A new drawable is always applied as the background; it gets a border only when the style
        // defines one.
        val drawable = GradientDrawable()
        baseStyle.borderStyle?.let { borderStyle ->
            WidgetViewUtils.applyBorder(borderStyle, drawable, density)
        }
        WidgetViewUtils.applyBackground(ratingBar, drawable)

        sdkInstance.logger.log(message = {
            "$widgetTag create() : widget: $widget creation completed"
        })
        return ratingBar
    }
}
