/*
 * Builds the container for an HTML nudge: a RelativeLayout sized as percentages of the view
 * creation size, with FrameLayout margins and gravity set by the nudge position. The stored HTML
 * assets path is posted to the UI thread through SdkTask. calculateMargins turns the payload
 * margin into insets, then adds status and navigation bar heights on the sides that the position
 * and the boolean resource call for. The margin and gravity steps both select by position ordinal
 * and accept only ordinals 1 to 4.
 */
package inapp.view

import sdk.SdkInstance
import app.campaign.Size2
import layout.InsetValues
import layout.Margin
import campaign.NudgePayload
import layout.ViewCreationMeta
import app.util.IntegrationLayoutUtils
import app.inapp.dispatch.InAppPreferences
import app.dispatch.SdkTask
import push.inapp.payload.LogMessageSupplier
import inapp.InAppPositionLogMessage as IndexedLambda
import inapp2.InAppLifecycleHolder
import app.push.tasks.MultiLogMessage
import exceptions.UnsupportedPositionException
import positions.InAppPosition as Position
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * In-app view engine for HTML nudges.
 *
 * This class is used to create the in-app view for the [NudgePayload].
 */
class HtmlNudgeViewEngine(
    context: Context,
    sdkInstance: SdkInstance,
    val nudgePayload: NudgePayload,
    viewCreationMeta: ViewCreationMeta,
) : BaseInAppViewEngine(
    context,
    sdkInstance,
    nudgePayload,
    viewCreationMeta,
) {
    val nudgeTag: String = "InApp_8.8.1_HtmlNudgeViewEngine"

    /**
     * Creates the container layout for the nudge view.
     */
    override fun createContainerLayout(): RelativeLayout {
        sdkInstance.logger.log { NudgeLogger(this, 0).invoke() }

        val containerLayout = RelativeLayout(
            InAppLifecycleHolder.currentActivity(),
        ).apply {
            // The id is taken from the payload rather than fixed.
            id = nudgePayload.containerId

            val position = nudgePayload.position

            // Scale the nudge's width and height by its percentages of the view size
            val size = nudgePayload.size
            val width = IntegrationLayoutUtils.percentOf(viewCreationMeta.size.width, size.widthPercent)
            val height = IntegrationLayoutUtils.percentOf(viewCreationMeta.size.height, size.heightPercent)

            val size2 = Size2(width = width, height = height)
            sdkInstance.logger.log { LogMessageSupplier(21, this@HtmlNudgeViewEngine, size2).invoke() }

            // These FrameLayout params must be set before the margin and gravity steps below,
            // because both cast layoutParams to this type.
            layoutParams = FrameLayout.LayoutParams(
                size2.width,
                size2.height,
            )

            val assetsPath = InAppPreferences(this@HtmlNudgeViewEngine.context, sdkInstance).getString(
                payload.campaignId + "/html",
                "",
            )

            InAppLifecycleHolder.currentActivity().runOnUiThread(
                SdkTask(
                    this@HtmlNudgeViewEngine,
                    assetsPath,
                    this@apply,
                    16,
                ),
            )

            // A failure here, including UnsupportedPositionException from calculateMargins, is
            // only logged and leaves the margins at their default of zero.
            try {
                sdkInstance.logger.log { NudgeLogger(this@HtmlNudgeViewEngine, 1).invoke() }
                val newMargins = calculateMargins(size.margin, position)
                sdkInstance.logger.log { LogMessageSupplier(22, this@HtmlNudgeViewEngine, newMargins).invoke() }
                (layoutParams as FrameLayout.LayoutParams).setMargins(
                    newMargins.left,
                    newMargins.top,
                    newMargins.right,
                    newMargins.bottom,
                )
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { NudgeLogger(this@HtmlNudgeViewEngine, 2).invoke() }
            }

            sdkInstance.logger.log { IndexedLambda(position, 3).invoke() }
            // Unlike the margin step, an unsupported ordinal here throws out of
            // createContainerLayout, because this code sits outside the try.
            val gravity = when (position.ordinal) {
                1 -> Gravity.TOP or Gravity.START
                2, 3 -> Gravity.BOTTOM or Gravity.START
                4 -> Gravity.BOTTOM or Gravity.END
                else -> throw UnsupportedPositionException("Unsupported InApp position: $position")
            }
            sdkInstance.logger.log { GravityLogger(gravity, 3).invoke() }
            (layoutParams as? FrameLayout.LayoutParams)?.gravity = gravity
        }

        return containerLayout
    }

    /**
     * Calculates the margins for the nudge view based on the [margin] and [position].
     */
    @Throws(UnsupportedPositionException::class)
    fun calculateMargins(margin: Margin, position: Position): InsetValues {
        val viewCreationMeta = this.viewCreationMeta

        // Derives base insets from the view size and the payload margin; bar heights are added on
        // top of these.
        val updatedMargins = IntegrationLayoutUtils.marginInsets(viewCreationMeta.size, margin)
        sdkInstance.logger.log { MultiLogMessage(this, position, margin, 17).invoke() }

        sdkInstance.logger.log { NudgeLogger(this, 3).invoke() }
        // With the resource true, the navigation bar height goes to the horizontal margin and the
        // bottom gets none. With it false, the height goes to the bottom instead, so only one of
        // the two receives it.
        val horizontalNavBarHeight = if (context.resources.getBoolean(2131034121)) {
            viewCreationMeta.navigationBarHeight
        } else {
            0
        }

        val bottomNavBarHeight = if (context.resources.getBoolean(2131034121)) {
            0
        } else {
            viewCreationMeta.navigationBarHeight
        }

        // Example with the resource true, base insets left 10 and top 20, a navigation bar of 48
        // and a status bar of 24. Ordinal 1 gives left 58 and top 44. Ordinals 2 to 4 give left
        // 10, right base plus 48, top 20 and bottom unchanged.
        return when (position.ordinal) {
            1 -> InsetValues(
                left = updatedMargins.left + horizontalNavBarHeight,
                right = updatedMargins.right,
                top = updatedMargins.top + viewCreationMeta.statusBarHeight,
                bottom = updatedMargins.bottom,
            )

            2, 3, 4 -> InsetValues(
                left = updatedMargins.left,
                right = updatedMargins.right + horizontalNavBarHeight,
                top = updatedMargins.top,
                bottom = updatedMargins.bottom + bottomNavBarHeight,
            )

            else -> throw UnsupportedPositionException("Unsupported InApp position: $position")
        }
    }
}
