package inapp2

import android.content.Context
import sdk.SdkInstance

/** Looks after the campaigns one SDK instance shows after a delay. */
class DelayedInAppProcessor(val sdkInstance: SdkInstance) {

    /** Forgets the delayed campaigns whose task has already run or was cancelled. */
    fun processAll(context: Context) {
        val delayedTasks = InAppModuleFactory.sessionCache(sdkInstance).delayedTasks
        delayedTasks.values.removeAll { it.future.isDone }
        sdkInstance.logger.log { "InApp_8.8.1_DelayedInAppProcessor processAll() : pending delayed campaigns: ${delayedTasks.keys}" }
    }
}
