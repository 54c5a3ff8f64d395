package handler

import attributes.AttributeStorage
import attributes.AttributeTracker
import app.push.messages.MessageTracker
import core.data.DataTrackingSupplier
import sdk.SdkInstance

/** Tracks an instance's events, install/update and user attributes. */
class DataTrackingHandler(val sdkInstance: SdkInstance) {

    /** The instance's attribute store, made on first use. */
    val attributeStorage: Lazy<AttributeStorage> = lazy { DataTrackingSupplier(this, 0).invoke() as AttributeStorage }

    /** The tracking settings in force: the server's once they arrived, else the app's. */
    @Volatile
    var trackingConfig: sdkconfig.TrackingConfig = sdkInstance.initConfig.trackingConfig
        private set

    /** Applies the server's tracking settings [config]. */
    fun updateTracking(config: sdkconfig.TrackingConfig, context: android.content.Context) {
        trackingConfig = config
    }

    /** The instance's user attribute tracker, over [attributeStorage], made on first use. */
    val attributeTracker: Lazy<AttributeTracker> = lazy { DataTrackingSupplier(this, 7).invoke() as AttributeTracker }

    /** Tracks the instance's device attributes. */
    val messageTracker = MessageTracker(sdkInstance)

    /** Stores [identifiers] with the user attributes; existing ones with the same names are replaced. */
    fun trackIdentifiers(context: android.content.Context, identifiers: Map<String, Any?>) {
        val repository = integration.IntegrationStore.getRepository(context, sdkInstance)
        val attributes = LinkedHashMap(repository.storage.getAllAttributes())
        attributes.putAll(identifiers)
        repository.setUserAttributes(attributes)
    }

    /** Tracks the INSTALL event with the app's [versionCode]. */
    fun trackInstall(context: android.content.Context, repository: integration.CoreRepository, versionCode: Int) {
        utils.EventTracker.trackEvent(context, sdkInstance, "INSTALL", app.attributes.EventProperties().addAttribute(versionCode, "VERSION"))
    }

    /** Tracks the UPDATE event with the version before (the stored "appVersion") and now; nothing when they match. */
    fun trackUpdate(context: android.content.Context, repository: integration.CoreRepository, versionCode: Int) {
        val previous = repository.storage.preferences.store.getInt("appVersion", 0)
        if (previous == versionCode) return
        utils.EventTracker.trackEvent(
            context, sdkInstance, "UPDATE",
            app.attributes.EventProperties().addAttribute(previous, "VERSION_FROM").addAttribute(versionCode, "VERSION_TO"),
        )
    }
}
