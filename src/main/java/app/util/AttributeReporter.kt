package app.util

import android.content.Context
import core.SdkInstanceManager
import providers.CoreProviders
import sdkmodel.Attribute
import sdkmodel.AttributeKind

/** Reports a device attribute for the instance with the given id. */
object AttributeReporter {
    @JvmStatic
    fun report(context: Context, name: String, value: String, instanceId: String) {
        val sdkInstance = SdkInstanceManager.getInstance(instanceId) ?: return
        CoreProviders.controller(sdkInstance).tracker.trackAttribute(context, Attribute(name, value, AttributeKind.DEVICE))
    }
}
