/*
 * Builds the full-screen container for an HTML in-app campaign on the current activity: a
 * RelativeLayout as wide as the device, matching its parent's height, and set below the status
 * bar. When the boolean resource is set and an activity exists, the decor view and an
 * InsetsMarginListener for the container go to N_2.m. The stored HTML assets path is then posted
 * to the UI thread through SdkTask, and the container is made focusable with a BackKeyListener
 * attached.
 */
package inapp.view

import sdk.SdkInstance
import inapp.model.CampaignPayload as InAppPayload2
import layout.ViewCreationMeta
import focus.FocusChangeListener
import inapp2.InAppLifecycleHolder
import app.inapp.dispatch.InAppPreferences
import app.dispatch.SdkTask
import android.content.Context
import android.widget.RelativeLayout
import androidx.core.view.N_2

/**
 * In-app view engine for HTML campaigns.
 *
 * This class is used to create the in-app view for the [InAppPayload2].
 *
 * @param context Android context
 * @param sdkInstance The [SdkInstance] for the SDK.
 * @param payload The [InAppPayload2] for the in-app campaign.
 * @param viewCreationMeta The [ViewCreationMeta] for the in-app view.
 */
class HtmlInAppViewEngine(
    context: Context,
    sdkInstance: SdkInstance,
    payload: InAppPayload2,
    viewCreationMeta: ViewCreationMeta,
) : BaseInAppViewEngine(
    context,
    sdkInstance,
    payload,
    viewCreationMeta,
) {
    /**
     * This is the prefix for BackPressLogger messages about this engine.
     */
    val htmlTag: String = "InApp_8.8.1_HtmlInAppViewEngine"

    override fun createContainerLayout(): RelativeLayout {

        val context = this.context

        val containerLayout = RelativeLayout(InAppLifecycleHolder.currentActivity()).apply {
            id = 20001
            layoutParams = RelativeLayout.LayoutParams(
                deviceDimensions.width,
                RelativeLayout.LayoutParams.MATCH_PARENT,
            ).apply {
                // The starting top margin equals the status bar height; InsetsMarginListener can
                // later replace all four margins.
                setMargins(
                    0,
                    statusBarHeight,
                    0,
                    0,
                )
            }
            // Margin setup failures are caught and logged, so container creation still continues.
            try {
                sdkInstance.logger.log { BackPressLogger(this@HtmlInAppViewEngine, 0).invoke() }
                if (!context.resources.getBoolean(2131034121)) {
                    sdkInstance.logger.log { ContainerMarginSkipLogger(this@HtmlInAppViewEngine).invoke() }
                } else {
                    val activity = InAppLifecycleHolder.currentActivityOrNull()
                    // Without a current activity there is no decor view to pass on, so the initial
                    // margins stay.
                    if (activity == null) {
                        sdkInstance.logger.log { ContainerMarginLogger(this@HtmlInAppViewEngine, 0).invoke() }
                    } else {
                        N_2.m(
                            activity.window.decorView,
                            InsetsMarginListener(this@HtmlInAppViewEngine, this, sdkInstance),
                        )
                    }
                }
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { ContainerMarginLogger(this@HtmlInAppViewEngine, 1).invoke() }
            }

            // Reads the path stored under "<campaignId>/html", falling back to an empty default
            // when none is saved.
            val assetsPath = InAppPreferences(context, sdkInstance).getString(
                payload.campaignId + "/html",
                "",
            )

            InAppLifecycleHolder.currentActivity().runOnUiThread(
                SdkTask(
                    this@HtmlInAppViewEngine,
                    assetsPath,
                    this@apply,
                    16,
                ),
            )

            sdkInstance.logger.log { BackPressLogger(this@HtmlInAppViewEngine, 1).invoke() }
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            // An OnKeyListener only gets key events while its view has focus, so BackKeyListener
            // depends on these flags and this request.
            requestFocus()
            onFocusChangeListener = FocusChangeListener(1, this@HtmlInAppViewEngine)
            setOnKeyListener(BackKeyListener(this@HtmlInAppViewEngine))
        }

        return containerLayout
    }
}
