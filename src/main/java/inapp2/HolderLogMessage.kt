/*
 * Builds the configuration change handler's log texts lazily. Kind picks the method and message,
 * the holder is never read, and kind 3 and unknown kinds end at the colon.
 */
package inapp2

/** Log texts of the configuration change handler, by [kind]. */
class HolderLogMessage(val holder: Any, val kind: Int) : () -> String {
    override fun invoke(): String = "InApp_8.8.1_ConfigurationChangeHandler " + when (kind) {
        0 -> "clearNudgesCache() : clearing the current nudge"
        1 -> "onConfigurationChanged() : found the foreground activity"
        2 -> "onConfigurationChanged() : orientation changed"
        3 -> "removeNudgeFromCache() : "
        4 -> "updateActivityData() : activity data updated"
        else -> "updateActivityData() : "
    }
}
