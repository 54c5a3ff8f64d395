package logging

import android.content.Context
import app.dispatch.SdkTask
import app.jobs.Job
import app.jobs.execute
import debugconfig.RemoteLogSource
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

    /** Sets up ([RemoteLogSource.SDK_DEBUGGER]) or refreshes remote logging for [sdkInstance], on its task thread. */
    @JvmStatic
    fun updateRemoteLogging(context: Context, sdkInstance: SdkInstance, source: RemoteLogSource) {
        sdkInstance.taskHandler.execute(Job("UPDATE_REMOTE_LOGGING", false, SdkTask(sdkInstance, source, context, 19)))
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
