/*
 * Produces a lazily built log line that reports the shouldDismissInApp flag during a configuration
 * change, with the wording picked by kind.
 */
package inapp2

class ConfigChangeMessage(
    private val handler: ConfigChangeHandler,
    private val shouldDismissInApp: Boolean,
    private val kind: Int,
) : () -> String {
    /**
     * Kind 0 gives the dismiss-and-clear wording, and every other value falls through to the
     * onConfigurationChanged wording.
     */
    override fun invoke() = when (kind) {
        0 -> "InApp_8.8.1_ConfigurationChangeHandler dismissAndReRenderNudgeCampaignsIfRequired() : Dismissing Nudge InApp campaigns & Clearing Cache, shouldDismissInApp: $shouldDismissInApp "
        else -> "InApp_8.8.1_ConfigurationChangeHandler onConfigurationChanged() : $shouldDismissInApp "
    }
}
