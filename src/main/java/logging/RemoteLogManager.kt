package logging

import android.content.Context
import logconfig.LogConfig
import sdk.SdkInstance

/**
 * The instances whose logs are also sent to the server, each with the log settings it sends by.
 * [remoteLoggers] is changed only while [lock] is held.
 */
object RemoteLogManager {
    @JvmField
    val lock = Any()

    @JvmField
    val remoteLoggers: MutableMap<SdkInstance, LogConfig> = HashMap()

    /** Starts sending [sdkInstance]'s logs, by its remote config's log settings. */
    @JvmStatic
    fun setupRemoteLogging(context: Context, sdkInstance: SdkInstance) {
        remoteLoggers[sdkInstance] = sdkInstance.remoteConfig.logConfig
    }

    /**
     * Applies [sdkInstance]'s current remote log settings: a running logger takes them, or stops
     * when they turn logging off; an instance not yet logging starts when they turn it on.
     */
    @JvmStatic
    fun refreshRemoteLogging(context: Context, sdkInstance: SdkInstance) {
        val logConfig = sdkInstance.remoteConfig.logConfig
        if (logConfig.isEnabled) {
            remoteLoggers[sdkInstance] = logConfig
        } else {
            remoteLoggers.remove(sdkInstance)
        }
    }
}
