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
}

/** An instance's data: for now its local store. */
class CoreRepository(context: Context, sdkInstance: SdkInstance) {
    val localRepository = LocalRepository(context, sdkInstance)

    /** The instance's user data and configuration store. */
    val storage = coreStorage(context, sdkInstance)

    /** Replaces the stored user attributes. */
    fun setUserAttributes(attributes: Map<String, Any?>) = storeUserAttributes(storage, attributes)


    /** Whether the server marked the user deleted ("user_deleted"); a deleted user's attributes are cleared. */
    fun validateIfUserDeleted(): Boolean {
        if (!storage.preferences.store.getBoolean("user_deleted", false)) return false
        setUserAttributes(emptyMap())
        return true
    }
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
}
