package helpers

import android.app.Activity
import configmeta.InAppConfigMeta
import sdk.SdkInstance
import tasks.NudgeTask
import threads.MainThread

/** Puts a nudge on screen again, on the main thread. */
object NudgeRenderer {
    @JvmStatic
    fun render(activity: Activity, sdkInstance: SdkInstance, meta: InAppConfigMeta) {
        MainThread.post(NudgeTask(activity, sdkInstance, meta, 0))
    }
}
