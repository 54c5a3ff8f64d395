/*
 * Each field is a no-argument function that returns a log text, and @JvmField lets Java read it as
 * a static field of the object.
 */
package inapp2

/** The fixed log lines of the in-app utilities, each built only when logged. */
object RemoteRepository {
    @JvmField
    val glideCheckFailed: () -> Any? = { "InApp_8.8.1_Utils isGlideAvailable() : " }

    @JvmField
    val notEligibleForDisplay: () -> Any? = { "InApp_8.8.1_Utils isCampaignEligibleForDisplay() : Cannot show campaign." }

    /**
     * The three lines cover no target contexts, a mismatch and a match, while contextCheckFailed
     * carries only the method prefix.
     */
    @JvmField
    val targetContextEmpty: () -> Any? = { "InApp_8.8.1_Utils isActivityContextMatched() : No target contexts, valid activity" }

    @JvmField
    val targetContextInvalid: () -> Any? = { "InApp_8.8.1_Utils isActivityContextMatched() : Current contexts do not match, invalid activity" }

    @JvmField
    val targetContextValid: () -> Any? = { "InApp_8.8.1_Utils isActivityContextMatched() : Current contexts match, valid activity" }

    @JvmField
    val contextCheckFailed: () -> Any? = { "InApp_8.8.1_Utils isActivityContextMatched() : " }

    @JvmField
    val inAppNotAllowed: () -> Any? = { "InApp_8.8.1_Utils isInAppModuleEnabled() : InApp module is disabled, cannot show in-app" }

    /**
     * Reads the current activity name each time it is invoked, so its text can change between
     * calls.
     */
    @JvmField
    val appOpenDataMessage: () -> Any? = { "InApp_8.8.1_Utils logCurrentInAppState() : Current Activity: ${InAppLifecycleHolder.getActivityName()}" }
}
