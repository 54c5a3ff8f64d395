/*
 * Keeps process-wide in-app state: nudges recorded per activity name, views of visible campaigns
 * on TV, and a current campaign meta with a queue behind it. addLastShownNudge writes nudges, and
 * getNudgesForInstance reads them back filtered to one SDK instance's app id. set fills current
 * first and then appends to pending.
 */
package app.inapp2

import android.content.Context
import android.view.View
import sdk.SdkInstance
import inapp2.InAppLifecycleHolder
import app.inappcore.NudgesLogMessage
import logging.Logger
import app.nudge.NudgeConfigMeta
import app.platform.PlatformUtils
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In-Memory cache implementation for SDK wide caching of operations.
 */
internal object InAppGlobalCache {

    /**
     * The key is the activity name from InAppLifecycleHolder. Each list is copy-on-write, so a
     * reader can iterate it while another thread appends.
     */
    private val nudgesByAccount = ConcurrentHashMap<String, MutableList<NudgeConfigMeta>>()
    val visibleViews = Collections.synchronizedMap(mutableMapOf<String, View>())

    @JvmField
    var lastShownNudge: NudgeConfigMeta? = null

    @JvmStatic
    internal fun addLastShownNudge(nudgeConfigMeta: NudgeConfigMeta) {
        val activityName = InAppLifecycleHolder.getActivityName()
        Logger.print(message = InAppGlobalCacheNudgeMessage.ADD(activityName, nudgeConfigMeta))

        // Appends even when the same nudge is already listed. getNudgesForInstance later collapses
        // duplicates by campaign id.
        val nudges = nudgesByAccount.getOrPut(activityName) { CopyOnWriteArrayList() }
        nudges.add(nudgeConfigMeta)
    }

    @JvmStatic
    internal fun cacheVisibleCampaignView(sdkInstance: SdkInstance, context: Context, campaignId: String, view: View) {
        sdkInstance.logger.log(message = InAppGeneralLogMessage.CACHE_VISIBLE_CAMPAIGN_VIEW_IN_REQUIRED)

        // Only a TV context stores the view. On any other platform the method logs and returns.
        if (!PlatformUtils.isTv(context)) {
            sdkInstance.logger.log(message = InAppGeneralLogMessage.NOT_TV_PLATFORM)
            return
        }
        // A second view for the same campaignId replaces the first.
        visibleViews[campaignId] = view
    }

    @JvmStatic
    internal fun getNudgesForInstance(
        sdkInstance: SdkInstance,
    ): LinkedHashMap<String, NudgeConfigMeta> {
        sdkInstance.logger.log(message = InAppGeneralLogMessage.GET_ALL_VISIBLE_IN_APP_FOR_INSTANCE)
        val nudges = linkedMapOf<String, NudgeConfigMeta>()

        // lastShownNudge goes in first, then the activity's list. A later entry with the same
        // campaignId replaces the value but keeps the first position. For example, last shown A
        // plus a list of B then A2 gives A mapped to A2, followed by B.
        lastShownNudge?.takeIf { it.accountId == sdkInstance.config.appId }?.let { nudges[it.campaignId] = it }

        nudgesByAccount[InAppLifecycleHolder.getActivityName()]?.forEach { nudgeConfig ->
            if (nudgeConfig.accountId == sdkInstance.config.appId) {
                nudges[nudgeConfig.campaignId] = nudgeConfig
            }
        }

        sdkInstance.logger.log(message = NudgesLogMessage(nudges, 3))

        return nudges
    }

    /** The campaign meta shown now, if any. */
    @Volatile
    @JvmField
    var current: configmeta.InAppConfigMeta? = null

    /** Campaign metas waiting for the one shown now, oldest first. */
    @JvmField
    val pending: MutableList<configmeta.InAppConfigMeta> = Collections.synchronizedList(ArrayList())

    /** Makes [meta] the current one, or queues it when another is shown. */
    @JvmStatic
    fun set(meta: configmeta.InAppConfigMeta) {
        // Locking on pending makes the null check and the write to current one step, so two
        // callers cannot both become current. The first call sets current, and later calls queue
        // in call order.
        synchronized(pending) {
            if (current == null) current = meta else pending.add(meta)
        }
    }
}
