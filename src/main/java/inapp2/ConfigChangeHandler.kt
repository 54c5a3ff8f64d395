package inapp2

import android.view.ViewGroup
import app.inapp2.InAppGlobalCache
import configmeta.InAppConfigMeta

/** Follows the activity's orientation across configuration changes, for the nudges shown on it. */
class ConfigChangeHandler {

    /** The last activity seen and its orientation (kind 3: name and value). */
    val configChangeMeta = TaggedPayload(3)

    /**
     * Shows the campaign of [meta] again on the current activity after a configuration change: its
     * cached view is taken off its old parent and added anew. Nothing happens without a cached view
     * or a current activity.
     */
    fun redisplay(meta: InAppConfigMeta) {
        val view = InAppGlobalCache.visibleViews[meta.campaignId] ?: return
        val activity = InAppLifecycleHolder.currentActivityOrNull() ?: return
        activity.runOnUiThread {
            (view.parent as? ViewGroup)?.removeView(view)
            activity.addContentView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
        }
    }

    /** Forgets the last activity and orientation seen. */
    fun clearState() {
        configChangeMeta.name = null
        configChangeMeta.value = -1
    }

    companion object {
        /** The one handler of the process, made on first use by the in-app controller. */
        @Volatile
        @JvmField
        var instance: ConfigChangeHandler? = null
    }

    constructor()

    /** kind only tells the callers' variants apart; it is not kept. */
    constructor(kind: Int)
}
