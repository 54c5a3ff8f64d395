package integration

import android.content.Context
import app.attributes.EventProperties
import sdk.SdkInstance
import utils.EventTracker

/** Tracks the app's install and update and the user's identifiers for one instance. */
class DataTracking(val sdkInstance: SdkInstance) {
    /** Stores [identifiers] with the user attributes; existing ones with the same names are replaced. */
    fun trackIdentifiers(context: Context, identifiers: Map<String, Any?>) {
        val repository = IntegrationStore.getRepository(context, sdkInstance)
        val attributes = LinkedHashMap(repository.storage.getAllAttributes())
        attributes.putAll(identifiers)
        repository.setUserAttributes(attributes)
    }

    /** Tracks the INSTALL event with the app's [versionCode]. */
    fun trackInstall(context: Context, repository: CoreRepository, versionCode: Int) {
        EventTracker.trackEvent(context, sdkInstance, "INSTALL", EventProperties().addAttribute(versionCode, "VERSION"))
    }

    /** Tracks the UPDATE event with the version before ("VERSION_FROM", stored "appVersion") and now. */
    fun trackUpdate(context: Context, repository: CoreRepository, versionCode: Int) {
        val previous = repository.storage.preferences.store.getInt("appVersion", 0)
        if (previous == versionCode) return
        EventTracker.trackEvent(
            context, sdkInstance, "UPDATE",
            EventProperties().addAttribute(previous, "VERSION_FROM").addAttribute(versionCode, "VERSION_TO"),
        )
    }
}
