package inapp2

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
}
