package inapp2

import app.sdk.SdkHelper
import campaigns.Campaign
import inapp.model.TestInAppEventTrackingData
import sdk.SdkInstance
import testinapp.TestInAppEventData
import java.util.Collections

/** The events of one SDK instance's test in-app session, in the order tracked. */
class TestInAppEventTracker(val sdkInstance: SdkInstance) {
    val events: MutableList<TestInAppEventData> = Collections.synchronizedList(ArrayList())

    fun trackTestInAppEvent(eventData: TestInAppEventData) {
        events.add(eventData)
    }

    /** [trackTestInAppEvent], under the name the self-handled task calls it by. */
    fun trackEvent(eventData: TestInAppEventData) = trackTestInAppEvent(eventData)

    /** [sdkInstance], under the name the event processing reads it by. */
    val context: SdkInstance
        get() = sdkInstance

    /** Events held back while the session is paused or its campaign is not synced yet, oldest first. */
    val pendingEvents: MutableList<TestInAppEventTrackingData> = Collections.synchronizedList(ArrayList())

    /** The ids (names) of the events about the test campaign itself, which need the campaign synced. */
    val campaignIds: Set<String> = setOf("TEST_INAPP_SHOWN", "DELIVERY_FAILURE", "SHOW_NUDGE_TRIGGERED")

    /** Whether [data] can be tracked with the test campaign [state]: an event about the campaign needs it. */
    fun check(data: TestInAppEventTrackingData, state: Campaign?): Boolean =
        state != null || data.id !in campaignIds

    /** Tracks [data] in the running [session]: kept with the session's meta and stored to be sent. */
    fun show(data: TestInAppEventTrackingData, session: TestInAppSession) {
        trackTestInAppEvent(TestInAppEventData(data.eventName, session.lastShownCampaign))
        SdkHelper.trackTestInAppEvent(sdkInstance, data)
    }
}
