package integration

import android.content.Context
import app.attributes.EventProperties
import sdk.SdkInstance
import utils.EventTracker

/** The core module's actions for one instance. */
class CoreController(val sdkInstance: SdkInstance) {
    fun trackEvent(context: Context, name: String, properties: EventProperties) =
        EventTracker.trackEvent(context, sdkInstance, name, properties)


    /** Tracks install, update and identifiers. */
    val dataTracking: handler.DataTrackingHandler by lazy { handler.DataTrackingHandler(sdkInstance) }

    /** Registers the push token; made on first use. */
    val tokenManager: Lazy<Any> = lazy { tokens.TokenManager() }
}
