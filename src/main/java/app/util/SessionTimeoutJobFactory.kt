package app.util

import android.content.Context
import app.jobs.Job
import app.model.SessionTerminationMeta
import inapp2.InAppModuleFactory
import inapp2.repository
import inapp2.sessionCache
import sdk.SdkInstance

/** Makes the job that ends a timed-out test in-app session. */
object SessionTimeoutJobFactory {
    /** The job forgets the session's test meta, stored and in memory, and records why it ended. */
    @JvmStatic
    fun create(context: Context, sdkInstance: SdkInstance, meta: SessionTerminationMeta): Job =
        Job("INAPP_TEST_SESSION_TERMINATED_TASK", false) {
            InAppModuleFactory.repository(context, sdkInstance).clearTestMeta()
            with(InAppModuleFactory.sessionCache(sdkInstance)) {
                testCampaignMeta = null
                testCampaignState = meta
            }
        }
}
