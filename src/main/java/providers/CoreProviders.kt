package providers

import android.content.Context
import listeners.AppOpenListener
import prefs.PrefsStore
import sdk.SdkInstance
import sdkmodel.Attribute

/** The core module's objects of each SDK instance, made once per instance id. */
object CoreProviders {
    /** Whether the SDK is enabled for the instance. */
    class SdkStatus(val active: Boolean)

    /** Which device identifiers may be tracked. */
    class IdentifierTrackingPreference(val adIdTrackingEnabled: Boolean)

    /** The instance's stored state, in its preferences file [i]. */
    class LocalRepository(private val context: Context, private val sdkInstance: SdkInstance) {
        @JvmField
        val i = PrefsStore(context, "pref_moe_" + sdkInstance.instanceMeta.instanceId)

        /** The SDK status, as the core keeps it; enabled unless it was switched off. */
        fun q(): SdkStatus = SdkStatus(app.core.SdkUtils.isSdkEnabled(context, sdkInstance))

        /** The identifier tracking preference; ad-id tracking is off unless it was turned on. */
        fun p(): IdentifierTrackingPreference =
            IdentifierTrackingPreference(i.store.getBoolean("PREF_KEY_AD_ID_TRACKING_ENABLED", false))

        /** The advertising id last reported, or null. */
        fun r(): String? = i.store.getString("PREF_KEY_MOE_GAID", null)

        /** Whether the device was registered with the server. */
        fun isDeviceRegistered(): Boolean = i.store.getBoolean("is_device_registered", false)

        /** Keeps the attribute's last value. */
        fun saveAttribute(attribute: Attribute) {
            i.store.putString("attribute_" + attribute.name, attribute.value.toString())
        }

        /** The attribute [name] as [saveAttribute] last kept it, its value as text; null if never kept. */
        fun getAttributeByName(name: String): Attribute? {
            val value = i.store.getString("attribute_$name", null) ?: return null
            return Attribute(name, value, sdkmodel.AttributeKind.GENERAL)
        }
    }

    class CoreRepository(val local: LocalRepository) {
        /** The local store, under the name the push module reads it by. */
        val localRepository: LocalRepository
            get() = local

        /** The attribute [name] last kept for the instance, or null. */
        fun getAttributeByName(name: String): Attribute? = local.getAttributeByName(name)
    }

    /** Tracks attributes: each is kept locally, and listed in [tracked]. */
    class AttributeTracker(private val sdkInstance: SdkInstance) {
        val tracked = ArrayList<Attribute>()

        fun trackAttribute(context: Context, attribute: Attribute) {
            synchronized(tracked) {
                tracked.add(attribute)
            }
            repository(context, sdkInstance).local.saveAttribute(attribute)
        }
    }

    class CoreController(sdkInstance: SdkInstance) {
        val tracker = AttributeTracker(sdkInstance)
    }

    /** The callbacks the app registered. */
    class CallbackCache {
        val appOpenListeners = LinkedHashSet<AppOpenListener>()
    }

    private val controllers = HashMap<String, CoreController>()
    private val repositories = HashMap<String, CoreRepository>()
    private val callbackCaches = HashMap<String, CallbackCache>()

    @JvmStatic
    @Synchronized
    fun controller(sdkInstance: SdkInstance): CoreController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { CoreController(sdkInstance) }

    @JvmStatic
    @Synchronized
    fun repository(context: Context, sdkInstance: SdkInstance): CoreRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            CoreRepository(LocalRepository(context.applicationContext ?: context, sdkInstance))
        }

    /** The instance's repository, under the name the push module asks for it by. */
    @JvmStatic
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): CoreRepository =
        repository(context, sdkInstance)

    @JvmStatic
    @Synchronized
    fun callbackCache(sdkInstance: SdkInstance): CallbackCache =
        callbackCaches.getOrPut(sdkInstance.instanceMeta.instanceId) { CallbackCache() }
}
