package app.tasks

import android.content.Context
import app.inapp.events.TestInAppEvent
import sdk.SdkInstance
import tasks.TaskJob

/** Makes the SDK's background jobs. */
object JobFactory {
    /** A job that records [event] of the instance's test in-app session. */
    @JvmStatic
    fun createTestInAppJob(context: Context, sdkInstance: SdkInstance, event: TestInAppEvent): TaskJob =
        TaskJob("TEST_INAPP_EVENT", false, Runnable {
            synchronized(events) { events.add(event) }
            sdkInstance.logger.log { "InApp_8.8.1_TestInAppEventProcessor : ${event.type} for ${event.campaign.campaignId}" }
        })

    /** The test in-app events recorded, in order. */
    @JvmField
    val events = ArrayList<TestInAppEvent>()
}
