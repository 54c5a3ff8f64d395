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

    /** Saves the debugger's log settings, as JSON under "core_debugger_log_config". */
    fun saveDebuggerLogConfig(config: debugger.DebuggerConfig) {
        (localRepository.i as prefs.PreferenceStore).editor.putString(
            "core_debugger_log_config",
            kotlinx.serialization.json.Json.encodeToString(debugger.DebuggerConfig.serializer(), config),
        )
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
