package integration

import android.content.Context
import sdk.SdkInstance

/** Hands out each instance's repository, one per app id. */
object IntegrationStore {
    private val repositories = HashMap<String, CoreRepository>()

    @JvmStatic
    @Synchronized
    fun getRepository(context: Context, sdkInstance: SdkInstance): CoreRepository =
        repositories.getOrPut(sdkInstance.instanceMeta.instanceId) {
            CoreRepository(context.applicationContext, sdkInstance)
        }

    /** [getRepository], under the name the attribute tasks ask for it by. */
    @JvmStatic
    fun getDataRepository(context: Context, sdkInstance: SdkInstance): CoreRepository = getRepository(context, sdkInstance)

    /** The instance's repository if one was made, else null. */
    @JvmStatic
    @Synchronized
    fun findRepository(sdkInstance: SdkInstance): CoreRepository? = repositories[sdkInstance.instanceMeta.instanceId]

    private val components = HashMap<String, SdkComponents>()

    @JvmStatic
    @Synchronized
    fun getComponents(sdkInstance: SdkInstance): SdkComponents =
        components.getOrPut(sdkInstance.instanceMeta.instanceId) { SdkComponents(sdkInstance) }

    private val controllers = HashMap<String, CoreController>()

    /** The instance's core controller, one per app id. */
    @JvmStatic
    @Synchronized
    fun getController(sdkInstance: SdkInstance): CoreController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { CoreController(sdkInstance) }

    private val accountManagers = HashMap<String, AccountManager>()
    private val reportsManagers = HashMap<String, reports.ReportSyncHandler>()

    /** The initialised instances, by app id. */
    @JvmStatic
    val instanceCache: Map<String, SdkInstance>
        get() = core.SdkInstanceManager.sdkInstances()

    @JvmStatic
    @Synchronized
    fun getAccountManager(context: Context, sdkInstance: SdkInstance): AccountManager =
        accountManagers.getOrPut(sdkInstance.instanceMeta.instanceId) { AccountManager(context.applicationContext ?: context, sdkInstance) }

    @JvmStatic
    @Synchronized
    fun getReportsManager(sdkInstance: SdkInstance): reports.ReportSyncHandler =
        reportsManagers.getOrPut(sdkInstance.instanceMeta.instanceId) { reports.ReportSyncHandler() }

    private val deletionHandlers = HashMap<String, deletion.UserDeletionHandler>()

    /** The instance's user-deletion handler, one per app id. */
    @JvmStatic
    @Synchronized
    fun getUserDeletionHandler(sdkInstance: SdkInstance): deletion.UserDeletionHandler =
        deletionHandlers.getOrPut(sdkInstance.instanceMeta.instanceId) { deletion.UserDeletionHandler(sdkInstance) }

    private val coreStates = HashMap<String, CoreState>()

    /** The core's state for [sdkInstance], one per app id. */
    @JvmStatic
    @Synchronized
    fun getCoreState(sdkInstance: SdkInstance): CoreState =
        coreStates.getOrPut(sdkInstance.instanceMeta.instanceId) { CoreState() }
}

/** An instance's data: for now its local store. */
class CoreRepository(context: Context, sdkInstance: SdkInstance) {
    val localRepository = LocalRepository(context, sdkInstance)

    val sdkInstance: SdkInstance = sdkInstance

    /** The instance's calls to the SDK's servers. */
    val remoteRepository = RemoteRepository(sdkInstance)

    /** Drops everything stored for the account on the device. */
    fun clearAccountData() {
        (localRepository.i as prefs.PreferenceStore).preferences.edit().clear().apply()
        localRepository.clearCachedValues()
    }

    /** Drops what is held in memory only, so the next reads go to the store. */
    fun clearCachedData() {
        localRepository.clearCachedValues()
    }

    /**
     * The device's attributes a request carries: the device preferences [devicePreferences], the
     * push tokens [pushTokens] and the instance's workspace id.
     */
    fun buildDeviceAttributes(devicePreferences: org.json.JSONObject, pushTokens: org.json.JSONObject, sdkInstance: SdkInstance): org.json.JSONObject =
        org.json.JSONObject()
            .put("app_id", sdkInstance.initConfig.appId)
            .put("device_preferences", devicePreferences)
            .put("push_tokens", pushTokens)

    /** The instance's events, attributes, batches, device data and key-value store on the device. */
    val localStore = keyvalue.LocalDataStore(context, sdkInstance)

    private val preferences: android.content.SharedPreferences
        get() = (localRepository.i as prefs.PreferenceStore).preferences

    fun storeLastSyncTime(time: Long) {
        preferences.edit().putLong("last_event_sync_time", time).apply()
    }

    /** Read back by [LocalRepository.getSdkStatus]. */
    fun storeSdkEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("enable_sdk", enabled).apply()
    }

    fun clearSession() {
        preferences.edit().remove("user_session").apply()
    }

    fun storeConfigSyncTime(time: Long) {
        preferences.edit().putLong("last_config_sync_time", time).apply()
    }

    /** The instance's user data and configuration store. */
    val storage = coreStorage(context, sdkInstance)

    /** The device attribute [name] as last saved by [LocalRepository.b], or null. */
    fun getUserAttribute(name: String): app.inapp4.TaggedHandler? =
        preferences.getString("device_attribute_$name", null)?.let { app.inapp4.TaggedHandler(name, it) }

    /** Keeps [attribute] as the last value tracked for its name; [LocalRepository.z] reads the unique id's back. */
    fun saveUserAttribute(attribute: app.records.Attribute) {
        val json = org.json.JSONObject()
            .put("name", attribute.name)
            .put("value", attribute.value)
            .put("last_tracked_time", attribute.lastTrackedTime)
            .put("datatype", attribute.dataType)
        synchronized(localRepository.w) {
            preferences.edit().putString("user_attribute_" + attribute.name, json.toString()).apply()
        }
    }

    /** Replaces the stored user attributes. */
    fun setUserAttributes(attributes: Map<String, Any?>) = storeUserAttributes(storage, attributes)


    /** Whether the server marked the user deleted ("user_deleted"); a deleted user's attributes are cleared. */
    fun validateIfUserDeleted(): Boolean {
        if (!storage.preferences.store.getBoolean("user_deleted", false)) return false
        setUserAttributes(emptyMap())
        return true
    }

    /** Saves the debugger's log settings, as JSON under "core_debugger_log_config". */
    fun saveDebuggerLogConfig(config: debugger.DebuggerConfig) {
        (localRepository.i as prefs.PreferenceStore).editor.putString(
            "core_debugger_log_config",
            kotlinx.serialization.json.Json.encodeToString(debugger.DebuggerConfig.serializer(), config),
        )
    }
}

/** An instance's calls to the SDK's servers; [apiHandler] makes them. */
class RemoteRepository(sdkInstance: SdkInstance) {
    val apiHandler: Any = remote.RequestContext(sdkInstance)
}

/**
 * An instance's data kept on the device. [i] is its preference store; writes to it hold the
 * monitor of [w].
 */
class LocalRepository(val context: Context, val sdkInstance: SdkInstance) {
    @JvmField
    val w = Any()

    @JvmField
    val i: Any = prefs.PreferenceStore(context, "pref_moe_" + sdkInstance.instanceMeta.instanceId)

    /** The SDK's status for the instance; enabled until it is turned off. */
    fun w(): model.SdkStatus = getSdkStatus()

    fun getSdkStatus() = model.SdkStatus((i as prefs.PreferenceStore).getBoolean("enable_sdk", true))

    /** The form the compiler's default-argument path calls; [defaultsMask] is not read. */
    constructor(context: Context, sdkInstance: SdkInstance, defaultsMask: Int) : this(context, sdkInstance)

    private var uniqueId: String? = null

    /** The default parameters every request carries: the workspace id and the user's unique id. */
    fun j(): org.json.JSONObject = org.json.JSONObject()
        .put("app_id", sdkInstance.initConfig.appId)
        .put("unique_id", l())

    /** The user's unique id on this device, made on first use and kept in the store. */
    @Synchronized
    fun l(): String {
        uniqueId?.let { return it }
        val store = i as prefs.PreferenceStore
        val id = store.getString("APP_UUID") ?: java.util.UUID.randomUUID().toString().also {
            synchronized(w) { store.editor.putString("APP_UUID", it) }
        }
        uniqueId = id
        return id
    }

    /** The user's device preferences: whether data tracking and push are opted out. */
    fun q(): org.json.JSONObject = org.json.JSONObject()
        .put("data_tracking_opted_out", getBoolean("data_tracking_opt_out"))
        .put("push_opted_out", getBoolean("push_opt_out"))

    /** The push tokens stored for the device, by service. */
    fun u(): org.json.JSONObject = org.json.JSONObject().apply {
        (i as prefs.PreferenceStore).getString("registration_id")?.let { put("fcm", it) }
    }

    /** Saves the device attribute [attribute]: its name ([TaggedHandler.first]) and value as text. */
    fun b(attribute: app.inapp4.TaggedHandler) {
        synchronized(w) {
            (i as prefs.PreferenceStore).editor.putString("device_attribute_" + attribute.first, attribute.second as String)
        }
    }

    /** The user's unique id: the value last saved for the attribute "USER_ATTRIBUTE_UNIQUE_ID", or null. */
    fun z(): String? {
        val json = (i as prefs.PreferenceStore).getString("user_attribute_USER_ATTRIBUTE_UNIQUE_ID") ?: return null
        return org.json.JSONObject(json).getString("value")
    }

    fun clearCachedValues() {
        synchronized(this) { uniqueId = null }
    }

    private fun getBoolean(key: String) = (i as prefs.PreferenceStore).getBoolean(key, false)

    /** The saved debugger log settings; off, with no expiry, when none were saved. */
    fun n(): debugger.DebuggerConfig {
        val json = (i as prefs.PreferenceStore).getString("core_debugger_log_config")
            ?: return debugger.DebuggerConfig(3, -1L, false)
        return kotlinx.serialization.json.Json.decodeFromString(debugger.DebuggerConfig.serializer(), json)
    }

    /** The repository's instance, under the name the repository's users read it by. */
    @JvmField
    val v: Any = sdkInstance
}
