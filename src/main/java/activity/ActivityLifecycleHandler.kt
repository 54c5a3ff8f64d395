package activity

import sdk.SdkInstance

/**
 * Follows the app's activities for [instance]; the first activity start of the process also
 * counts as the app's open.
 */
class ActivityLifecycleHandler(val instance: SdkInstance) {
    /** Set once the app open was handled, so later activity starts do not repeat it. */
    @Volatile
    var isAppOpenProcessed = false
}
