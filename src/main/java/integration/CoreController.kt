package integration

import android.content.Context
import app.attributes.EventProperties
import sdk.SdkInstance
import utils.EventTracker

/** The core module's actions for one instance. */
class CoreController(val sdkInstance: SdkInstance) {
    fun trackEvent(context: Context, name: String, properties: EventProperties) =
        EventTracker.trackEvent(context, sdkInstance, name, properties)
}
