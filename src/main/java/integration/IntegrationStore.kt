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

    /** The instance's repository if one was made, else null. */
    @JvmStatic
    @Synchronized
    fun findRepository(sdkInstance: SdkInstance): CoreRepository? = repositories[sdkInstance.instanceMeta.instanceId]

    private val controllers = HashMap<String, CoreController>()

    /** The instance's core controller, one per app id. */
    @JvmStatic
    @Synchronized
    fun getController(sdkInstance: SdkInstance): CoreController =
        controllers.getOrPut(sdkInstance.instanceMeta.instanceId) { CoreController(sdkInstance) }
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

    fun clearCachedValues() {
        synchronized(this) { uniqueId = null }
    }

    private fun getBoolean(key: String) = (i as prefs.PreferenceStore).getBoolean(key, false)
    /** The form the compiler's default-argument path calls; [defaultsMask] is not read. */
    constructor(context: Context, sdkInstance: SdkInstance, defaultsMask: Int) : this(context, sdkInstance)
}
