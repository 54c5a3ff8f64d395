/*
 * Builds log texts for adding a nudge to the global cache or removing one, embedding the activity
 * name and the nudge's string form.
 */
package app.inapp2

import app.nudge.NudgeConfigMeta

internal fun interface InAppGlobalCacheNudgeMessage : () -> String {

    override fun invoke(): String

    companion object {

        /**
         * InAppGlobalCache.addLastShownNudge logs this before it appends the nudge to that
         * activity's list.
         */
        internal fun ADD(activityName: String, nudge: NudgeConfigMeta) = InAppGlobalCacheNudgeMessage {
            "InApp_8.8.1_InAppGlobalCache addLastShownNudge() : Added Last Shown Nudge to cache, Activity: $activityName , Nudge: $nudge"
        }

        internal fun REMOVE(activityName: String, nudge: NudgeConfigMeta) = InAppGlobalCacheNudgeMessage {
            "InApp_8.8.1_InAppGlobalCache removeLastShownNudge() : Removed Last Shown Nudge from cache, Activity: $activityName , Nudge: $nudge"
        }
    }
}
