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
}
