package app.inapp2

import android.content.SharedPreferences
import app.inappconfig.InAppConfigMeta

/**
 * The in-app module's stored state for one SDK instance, kept in [preferences].
 */
class InAppRepository(private val preferences: SharedPreferences) {

    /** The stored settings; the defaults are used until a sync has stored any. */
    fun getInAppConfig(): InAppConfigMeta = InAppConfigMeta(
        syncInterval = preferences.getLong(KEY_SYNC_INTERVAL, DEFAULT_SYNC_INTERVAL),
        globalDelay = preferences.getLong(KEY_GLOBAL_DELAY, DEFAULT_GLOBAL_DELAY),
    )

    private companion object {
        const val KEY_SYNC_INTERVAL = "inapp_api_sync_delay"
        const val KEY_GLOBAL_DELAY = "in_app_global_delay"
        const val DEFAULT_SYNC_INTERVAL = 900L
        const val DEFAULT_GLOBAL_DELAY = 900L
    }
}
