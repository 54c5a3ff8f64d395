package inapp.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import inapp.model.CampaignPayload
import layout.ViewCreationMeta
import model.Size
import sdk.SdkInstance

/**
 * Makes the view of an HTML campaign ([payload]) for the screen of [viewCreationMeta]. A kind
 * of campaign (a full in-app, a nudge) lays out its own container.
 */
abstract class BaseInAppViewEngine(
    val context: Context,
    val sdkInstance: SdkInstance,
    val payload: CampaignPayload,
    val viewCreationMeta: ViewCreationMeta,
) {
    val logTag: String = "InApp_8.8.1_HtmlViewEngine"

    val deviceDimensions: Size
        get() = viewCreationMeta.densitySize

    val statusBarHeight: Int
        get() = viewCreationMeta.statusBarHeight

    /** The container made by the last [createInApp]; null before, or when it failed. */
    var containerView: RelativeLayout? = null
        private set

    /** [containerView], as the campaign's view handed to its JavaScript interface. */
    val inAppView: View?
        get() = containerView

    /** Lays out the campaign's container. */
    abstract fun createContainerLayout(): RelativeLayout

    /** The campaign's view, or null when it cannot be made. */
    fun createInApp(): View? {
        return try {
            sdkInstance.logger.log(message = EngineLogger(this, 0))
            sdkInstance.logger.log(message = EngineLogger(this, 1))
            createContainerLayout().also { containerView = it }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = EngineLogger(this, 5))
            containerView = null
            null
        }
    }
}
