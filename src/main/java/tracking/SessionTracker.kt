package tracking

import app.model.SessionTerminationType
import inapp2.InAppModuleFactory
import sdk.SdkInstance
import testinapp.TestInAppEventData

/** Tracks the end of an instance's test in-app sessions as test in-app events. */
object SessionTracker {
    /** Tracks that the running test in-app session ended, for [reason]. */
    @JvmStatic
    fun onSessionTerminated(sdkInstance: SdkInstance, reason: SessionTerminationType) {
        InAppModuleFactory.getTestInAppHandler(sdkInstance).trackTestInAppEvent(
            TestInAppEventData("TEST_INAPP_SESSION_TERMINATED_" + reason.name, InAppModuleFactory.getTestInAppMeta(sdkInstance)),
        )
    }
}
