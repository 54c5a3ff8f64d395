package app.util

import android.content.Context
import android.view.ViewGroup
import app.inapp2.InAppGlobalCache
import app.nudge.NudgeConfigMeta
import sdk.SdkInstance

/** Takes a shown nudge off the screen. */
object NudgeSender {
    /**
     * Removes [nudge]'s view from its parent on the view's thread and forgets it as visible; [reason]
     * (such as "context_change") is logged. A nudge with no visible view is left alone.
     */
    @JvmStatic
    fun send(context: Context, sdkInstance: SdkInstance, nudge: NudgeConfigMeta, reason: String) {
        val view = InAppGlobalCache.visibleViews.remove(nudge.campaignId) ?: return
        sdkInstance.logger.log { "InApp_8.8.1_NudgeSender send() : removing nudge ${nudge.campaignId}, reason: $reason" }
        view.post { (view.parent as? ViewGroup)?.removeView(view) }
    }
}
