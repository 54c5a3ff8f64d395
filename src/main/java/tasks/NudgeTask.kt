package tasks

import android.app.Activity
import configmeta.InAppConfigMeta
import nudges.NudgeCache
import sdk.SdkInstance

/**
 * Shows nudge [meta] of [sdkInstance] on [activity]: it becomes the activity's and the current
 * nudge. [kind] says who asked (4: a redraw after a configuration change).
 */
class NudgeTask(
    val activity: Activity,
    val sdkInstance: SdkInstance,
    val meta: InAppConfigMeta,
    val kind: Int
) : Runnable {
    override fun run() {
        val shown = NudgeCache.nudgesByActivity.getOrPut(activity.javaClass.name) { java.util.concurrent.CopyOnWriteArrayList() }
        if (shown.none { it.campaignId == meta.campaignId }) shown.add(meta)
        NudgeCache.currentNudge = meta
    }
}
