/*
 * Obtains the Firebase messaging token, fans it out and retries on failure. refreshPushToken asks
 * Firebase only when some SDK instance has push enabled. handleTokenResult either schedules a
 * retry, or broadcasts the token to listeners on the main handler and queues a token task on each
 * enabled instance's SDK thread. Retries run a startup task on a single-thread scheduler held in
 * the shared executor field, which is recreated when it is missing or shut down.
 */
package app.util

import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import app.push.tasks.CompletionHandler
import app.push.tasks.FcmLogMessage
import app.push.tasks.FcmTaskRunnable
import app.push.tasks.LogMessageProvider
import app.push.tasks.PushListeners
import app.push.tasks.SdkInstanceRegistry
import app.push.tasks.StartupTask
import config.ClientConfig
import config.PlatformConfigHelper
import config.WorkConfig
import executors.MainExecutor
import logutil.LogHelper
import push2.TokenBroadcast
import core.SdkInstanceManager as IntegrationRegistry
import threading.ThreadLimit
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object PushRegistration {
    @JvmField
    var executor: ScheduledExecutorService? = null

    fun createConfiguration(context: Context): WorkConfig {
        val workerFactory = ThreadLimit(9)
        context.applicationContext
        // The platform value is read only on Android 12 and above; older versions use 0.
        val platformValue =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PlatformConfigHelper.instance.readValue(context) else 0
        val clientConfig = ClientConfig(platformValue)
        return WorkConfig(workerFactory, clientConfig)
    }

    fun handleTokenResult(task: Task<*>, context: Context) {
        // A failed task and a null or blank token both lead to scheduleRetry instead of a
        // broadcast.
        if (!task.isSuccessful) {
            LogHelper.print(1, task.exception, null, FcmLogMessage.tokenResultFailedMessage, 4)
            scheduleRetry(context)
            return
        }

        val rawToken = task.result as String?
        if (rawToken == null || rawToken.isBlank()) {
            scheduleRetry(context)
            return
        }

        LogHelper.print(0, null, null, LogMessageProvider(rawToken, 0), 7)
        // A token that starts with the marker has its first seven characters dropped; other tokens
        // pass through unchanged.
        val normalizedToken = if (rawToken.isNotBlank() && rawToken.startsWith("|ID|")) {
            rawToken.substring(7)
        } else {
            rawToken
        }

        val listeners = PushListeners.listeners
        // Listeners are notified on the main thread through the handler, before any instance task
        // is queued.
        MainExecutor.handler.post(TokenBroadcast(listeners, normalizedToken))

        for (instance in IntegrationRegistry.sdkInstances().values) {
            val pushConfig = instance.component.pushConfig
            // Instances with push disabled get no token task.
            if (!pushConfig.settings.enabled) {
                continue
            }
            val controller = SdkInstanceRegistry.getController(instance)
            controller.sdkInstance.taskHandler.enqueueTaskOnSdkThread(
                FcmTaskRunnable(context, controller, normalizedToken, "MoE", 0)
            )
        }
    }

    fun refreshPushToken(context: Context) {
        try {
            LogHelper.print(0, null, null, FcmLogMessage.registerForPushMessage, 7)
            // any stops at the first enabled instance; with no instances registered, nothing is
            // requested.
            val shouldRegister = IntegrationRegistry.sdkInstances().values.any { instance ->
                instance.component.pushConfig.settings.enabled
            }
            if (!shouldRegister) {
                return
            }
            val firebaseMessaging = FirebaseMessaging.getInstance()
            val tokenTask = firebaseMessaging.token
            tokenTask.addOnCompleteListener(CompletionHandler(context))
        } catch (throwable: Throwable) {
            // Any error is logged and swallowed, so callers never see it.
            LogHelper.print(1, throwable, null, FcmLogMessage.registerForPushRetryMessage, 4)
        }
    }

    /**
     * Does nothing while SdkConstants.enabled is false.
     */
    fun scheduleRetry(context: Context) {
        if (!SdkConstants.enabled) {
            return
        }
        LogHelper.print(0, null, null, FcmLogMessage.scheduleRetryMessage, 7)
        // The scheduler is reused across retries and rebuilt only before first use or after
        // shutdown.
        if (executor == null || executor?.isShutdown == true) {
            executor = Executors.newScheduledThreadPool(1)
        }
        val task = StartupTask(context, 0)
        val scheduler = executor
        if (scheduler != null) {
            val sdkInstances = IntegrationRegistry.sdkInstances()
            // Longest delay over all instances; instances without registration count as 20 seconds
            var maxDelaySeconds = 0L
            // Example: one enabled instance with 10 seconds and one disabled instance give max(10,
            // 20) = 20; with no instances the delay stays 0 and the task runs at once.
            for (instance in sdkInstances.values) {
                val pushConfig = instance.component.pushConfig
                maxDelaySeconds = Math.max(
                    maxDelaySeconds,
                    if (pushConfig.settings.enabled) pushConfig.retryDelaySeconds else 20L
                )
            }
            scheduler.schedule(task, maxDelaySeconds, TimeUnit.SECONDS)
        }
    }
}
