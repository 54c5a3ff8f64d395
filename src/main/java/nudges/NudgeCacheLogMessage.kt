package nudges

import configmeta.InAppConfigMeta

/** Log text about the nudge cache of [activityName]; [kind] 0 adding [meta], 1 removing it. */
class NudgeCacheLogMessage(val activityName: String, val meta: InAppConfigMeta, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "InApp_8.8.1_NudgeCache addNudge() : activity: $activityName, campaign: ${meta.campaignId}"
        else -> "InApp_8.8.1_NudgeCache removeNudge() : activity: $activityName, campaign: ${meta.campaignId}"
    }
}
