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

    /** [getRepository], under the name the debugger's view model factory asks for it by. */
    @JvmStatic
    fun repositoryFor(context: Context, sdkInstance: SdkInstance): CoreRepository = getRepository(context, sdkInstance)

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

    /** The instance's tracking handler: its core controller's. */
    @JvmStatic
    fun getTrackingHandler(sdkInstance: SdkInstance): handler.DataTrackingHandler = getController(sdkInstance).dataTracking

    @JvmStatic
    fun getDataSyncer(context: Context, sdkInstance: SdkInstance): DataSyncer = DataSyncer(context.applicationContext ?: context, sdkInstance)

    private val activityTrackers = HashMap<String, ActivityTracker>()

    @JvmStatic
    @Synchronized
    fun getActivityTracker(context: Context, sdkInstance: SdkInstance): ActivityTracker =
        activityTrackers.getOrPut(sdkInstance.instanceMeta.instanceId) { ActivityTracker(sdkInstance) }
}

/** Sends an instance's stored reports once the instance is initialised. */
class DataSyncer(private val context: Context, private val sdkInstance: SdkInstance) {
    fun syncData() = IntegrationStore.getReportsManager(sdkInstance).sync(context, reports.SyncTrigger.INITIALISATION)
}

/** Follows the activities started for an instance: the last one started. */
class ActivityTracker(val sdkInstance: SdkInstance) {
    @Volatile
    var lastStartedActivity: sdkcore.ActivityMeta? = null
        private set

    fun onActivityStart(activityMeta: sdkcore.ActivityMeta) {
        lastStartedActivity = activityMeta
    }
}

/** An instance's data: for now its local store. */
class CoreRepository(context: Context, sdkInstance: SdkInstance) {
    val localRepository = LocalRepository(context, sdkInstance)

    val sdkInstance: SdkInstance = sdkInstance

    /** The instance's calls to the SDK's servers. */
    val remoteRepository = RemoteRepository(sdkInstance)

    /** Drops everything stored for the account on the device: its preferences, the core store and the core's tables. */
    fun clearAccountData() {
        (localRepository.i as prefs.PreferenceStore).preferences.edit().clear().apply()
        (storage.e as storage.ConfigStorage).preferences.edit().clear().apply()
        localStore.clearEventData()
        localStore.clearAttributeData()
        localStore.clearBatchData()
        localStore.clearDeviceData()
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
    fun buildDeviceAttributes(devicePreferences: app.device.DevicePreferences, pushTokens: data.PushTokens, sdkInstance: SdkInstance): org.json.JSONObject =
        org.json.JSONObject()
            .put("app_id", sdkInstance.initConfig.appId)
            .put(
                "device_preferences",
                org.json.JSONObject()
                    .put("data_tracking_opted_out", devicePreferences.isDataTrackingOptedOut)
                    .put("push_opted_out", devicePreferences.isPushOptedOut)
            )
            .put("push_tokens", org.json.JSONObject().apply { if (pushTokens.fcmToken.isNotBlank()) put("fcm", pushTokens.fcmToken) })

    /** The instance's events, attributes, batches, device data and key-value store on the device. */
    val localStore = keyvalue.LocalDataStore(context, sdkInstance)

    private val preferences: android.content.SharedPreferences
        get() = (localRepository.i as prefs.PreferenceStore).preferences

    fun storeLastSyncTime(time: Long) {
        preferences.edit().putLong("last_event_sync_time", time).apply()
    }

    /** Kept as the core controller's updateSdkStatus keeps it; read back by [LocalRepository.getSdkStatus]. */
    fun storeSdkEnabled(enabled: Boolean) {
        preferences.edit().putString("feature_status", org.json.JSONObject().put("isSdkEnabled", enabled).toString()).apply()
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
        localRepository.o(name)?.let { app.inapp4.TaggedHandler(it.name, it.value) }

    /** Keeps [attribute] as the last value tracked for its name; [LocalRepository.z] reads the unique id's back. */
    fun saveUserAttribute(attribute: app.records.Attribute) {
        val json = org.json.JSONObject()
            .put("name", attribute.name)
            .put("value", attribute.value)
            .put("last_tracked_time", attribute.lastTrackedTime)
            .put("datatype", attribute.dataType)
        synchronized(localRepository.w) {
            preferences.edit().putString("user_attribute_" + attribute.name, json.toString()).apply()
            // The user's attributes, by name, as the attribute read gives them.
            setUserAttributes(storage.getAllAttributes() + (attribute.name to attribute.value))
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

    /** [apiHandler], under the name the core repository makes its calls with. */
    val apiManager: remote.RequestContext
        get() = apiHandler as remote.RequestContext
}

/**
 * An instance's data kept on the device. [i] is its preference store; writes to it hold the
 * monitor of [w].
 */
class LocalRepository(val context: Context, val sdkInstance: SdkInstance) {
    @JvmField
    val w = Any()

    @JvmField
    val i: Any = prefs.PreferenceStore(
        context,
        "pref_moe_" + sdkInstance.instanceMeta.instanceId,
        storage.ConfigStorage.KeyValueStore(context, "MOEInteractions_" + sdkInstance.instanceMeta.instanceId),
    )

    /** The SDK's status for the instance; enabled until it is turned off. */
    fun w(): model.SdkStatus = getSdkStatus()

    /** The status the core controller's updateSdkStatus keeps in "feature_status" ({"isSdkEnabled": ...}); enabled when absent. */
    fun getSdkStatus() = model.SdkStatus(
        (i as prefs.PreferenceStore).getString("feature_status")?.let { org.json.JSONObject(it).optBoolean("isSdkEnabled", true) } ?: true,
    )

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
    fun q(): app.device.DevicePreferences =
        app.device.DevicePreferences(getBoolean("data_tracking_opt_out"), getBoolean("push_opt_out"))

    /** The push tokens stored for the device: Firebase's and the OEM service's, blank when none. */
    fun u(): data.PushTokens = data.PushTokens(
        (i as prefs.PreferenceStore).getString("registration_id") ?: "",
        i.getString("mi_push_token") ?: "",
    )

    /** [context], under the name the core repository reads it by. */
    val e: Context
        get() = context

    /** Turns the core's records into table rows. */
    val x: marshal.MarshallingHelper by lazy { marshal.MarshallingHelper(context, sdkInstance) }

    /** The instance's core database. */
    val y: db.DbAdapter by lazy {
        db.DbAdapter(db.DbAdapter.Handler(db.DatabaseHelper(context, "MOEInteractions_" + sdkInstance.instanceMeta.instanceId)))
    }

    private val database: android.database.sqlite.SQLiteDatabase
        get() = (y.handler.d as db.DatabaseHelper).writableDatabase

    /** Whether the instance may store data and call the servers: while the SDK is enabled for it. */
    fun E(): Boolean = getSdkStatus().isEnabled

    /** When the device registered for test-campaign verification (epoch ms); 0 when it never did. */
    fun A(): Long = (i as prefs.PreferenceStore).preferences.getLong("verification_registration_time", 0L)

    /** The stored device attribute [name], or null when there is none. */
    fun o(name: String): data.DeviceAttribute? =
        database.query("USERATTRIBUTES", arrayOf("attribute_name", "attribute_value"), "attribute_name = ?", arrayOf(name), null, null, null)
            .use { c -> if (c.moveToFirst()) data.DeviceAttribute(c.getString(0), c.getString(1)) else null }

    /** Stores [attribute] in the attribute cache, replacing the row of the same name. */
    fun F(attribute: entity.AttributeEntity) {
        val values = android.content.ContentValues()
        values.put("name", attribute.name)
        values.put("value", attribute.value)
        values.put("last_tracked_time", attribute.lastTrackedTime)
        values.put("datatype", attribute.dataType)
        val db = database
        if (db.update("ATTRIBUTE_CACHE", values, "name = ?", arrayOf(attribute.name)) <= 0) {
            db.insert("ATTRIBUTE_CACHE", null, values)
        }
    }

    /** Deletes [dataPoint]'s row; the number of rows deleted, or -1 when the delete fails. */
    fun d(dataPoint: app.records.DataPoint): Int =
        try {
            database.delete("DATAPOINTS", "_id = ?", arrayOf(dataPoint.id.toString()))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "Core_LocalRepository deleteInteractionData() : " }
            -1
        }

    /** The first commit's row readers and writers of the core's tables, for this instance. */
    private val marshaller get() = app.holder.MultiHolder(0, context, sdkInstance)

    /** Up to [limit] tracked data points, oldest first. */
    fun dataPoints(limit: Int): List<app.records.DataPoint> =
        database.query("DATAPOINTS", arrayOf("_id", "gtime", "details"), null, null, null, null, "gtime ASC", limit.toString())
            .use { c -> generateSequence { if (c.moveToNext()) marshaller.cursorToDataPoint(c) else null }.toList() }

    /** Up to [limit] batches waiting to be sent, oldest first. */
    fun batches(limit: Int): List<app.records.BatchEntry> =
        database.query("BATCH_DATA", arrayOf("_id", "batch_data", "retry_count", "retry_reason"), null, null, null, null, "_id ASC", limit.toString())
            .use { c -> generateSequence { if (c.moveToNext()) marshaller.cursorToBatchEntry(c) else null }.toList() }

    /** Stores [batch] to be sent; its row id. */
    fun addBatch(batch: app.records.BatchEntry): Long = database.insert("BATCH_DATA", null, marshaller.batchEntryToValues(batch))

    /** Deletes every tracked data point. */
    fun e() {
        database.delete("DATAPOINTS", null, null)
    }

    /** Deletes every batch waiting to be sent. */
    fun c() {
        database.delete("BATCH_DATA", null, null)
    }

    /** Deletes every stored device attribute. */
    fun f() {
        database.delete("USERATTRIBUTES", null, null)
    }

    /** Deletes every cached user attribute. */
    fun g() {
        database.delete("ATTRIBUTE_CACHE", null, null)
    }

    /**
     * Which device identifiers may be tracked: the ad id ("is_gaid_tracking_enabled"), and the
     * Android and DRM ids (the JSON under "device_identifier_tracking_preference"); each off unless
     * turned on.
     */
    fun p(): DeviceIdentifierPreference {
        val store = i as prefs.PreferenceStore
        val json = store.getString("device_identifier_tracking_preference")?.let { org.json.JSONObject(it) }
        return DeviceIdentifierPreference(
            json?.optBoolean("isAndroidIdTrackingEnabled", false) ?: false,
            store.getBoolean("is_gaid_tracking_enabled", false),
            json?.optBoolean("isDrmIdTrackingEnabled", false) ?: false,
        )
    }

    /** The advertising id last stored, or blank. */
    fun r(): String = (i as prefs.PreferenceStore).getString("PREF_KEY_MOE_GAID") ?: ""

    /** Saves the device attribute [attribute] (its name, [TaggedHandler.first], and value) where [o] reads it. */
    fun b(attribute: app.inapp4.TaggedHandler) {
        val values = android.content.ContentValues()
        values.put("attribute_name", attribute.first as String)
        values.put("attribute_value", attribute.second as String)
        synchronized(w) {
            val db = database
            if (db.update("USERATTRIBUTES", values, "attribute_name = ?", arrayOf(attribute.first)) <= 0) {
                db.insert("USERATTRIBUTES", null, values)
            }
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

    /** Whether verbose logging was turned on for the device ("enable_debug_logs"). */
    fun C(): Boolean = getBoolean("enable_debug_logs")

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

/** Which device identifiers the instance may send. */
class DeviceIdentifierPreference(
    val isAndroidIdTrackingEnabled: Boolean,
    val isAdIdTrackingEnabled: Boolean,
    val isDrmIdTrackingEnabled: Boolean,
)
