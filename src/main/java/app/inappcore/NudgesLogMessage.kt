package app.inappcore

import app.nudge.NudgeConfigMeta

/**
 * Log text of the nudges on screen for an instance, built when logged. Kind 3 is the global
 * cache's lookup; any other kind names the session cache's.
 */
class NudgesLogMessage(private val nudges: Map<String, NudgeConfigMeta>, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        3 -> "InApp_8.8.1_InAppGlobalCache getNudgesForInstance() : Visible nudges: $nudges"
        else -> "InApp_8.8.1_InAppCache getVisibleNudges() : Visible nudges: $nudges"
    }
}
