/*
 * Builds a ConfigurationChangeHandler log line about one nudge, naming the campaign id of meta.
 */
package inapp2

import configmeta.InAppConfigMeta

/** Log texts about one nudge [meta], by [kind]. */
class NudgeMetaLogMessage(val holder: Any, val meta: InAppConfigMeta, val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_ConfigurationChangeHandler " + when (kind) {
        // Only kind 0 gives the redraw line, and any other kind gives the removal line.
        0 -> "onConfigurationChanged() : dismissing nudge ${meta.campaignId} to redraw it"
        else -> "removeNudgeFromCache() : ${meta.campaignId}"
    }
}
