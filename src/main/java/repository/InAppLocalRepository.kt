package repository

import android.content.Context
import sdk.SdkInstance

/** The in-app module's values kept on the device for one SDK instance. */
class InAppLocalRepository(val context: Context, val sdkInstance: SdkInstance) {
    private val preferences =
        context.getSharedPreferences("moe_inapp_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE)

    /** What every in-app request carries: the workspace and the user's unique id. */
    fun baseRequest(): BaseRequest = BaseRequest(
        sdkInstance.instanceMeta.instanceId,
        integration.IntegrationStore.getRepository(context, sdkInstance).localRepository.l(),
    )

    /** The least delay between two in-apps, when the last one showed, and the time now. */
    fun getGlobalState(): InAppGlobalState = InAppGlobalState(
        preferences.getLong("in_app_global_delay", 900L),
        preferences.getLong("in_app_last_show_time", 0L),
        System.currentTimeMillis(),
    )

    fun isModuleEnabled(): Boolean = preferences.getBoolean("in_app_module_enabled", true)

    /** When the in-app meta was last synced, in seconds since the epoch; 0 before the first sync. */
    fun lastSyncTime(): Long = preferences.getLong("inapp_last_sync_time", 0L)

    fun storeLastSyncTime(time: Long) {
        preferences.edit().putLong("inapp_last_sync_time", time).apply()
    }

    /** The least time between two in-app meta syncs, in seconds. */
    fun syncInterval(): Long = preferences.getLong("inapp_sync_interval", 900L)
}

/** The workspace id and the user's unique id. */
data class BaseRequest(val appId: String, val uniqueId: String)

/** [globalDelay] in seconds; [lastShowTime] and [currentDeviceTime] in ms since the epoch. */
data class InAppGlobalState(val globalDelay: Long, val lastShowTime: Long, val currentDeviceTime: Long)
