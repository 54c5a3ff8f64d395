package session

import android.content.Context
import app.adapter.TaggedHolder
import app.jobs.Job
import core.SdkInstanceManager
import inapp2.InAppBackgroundTask

/** Opens and closes each instance's app session as the whole app comes and goes. */
object SessionHandler {
    /**
     * Queues each instance's app-open work on its task thread: the open state, the modules'
     * app-open handling, then the app-open listeners.
     */
    @JvmStatic
    fun onForeground(context: Context) {
        for (instance in SdkInstanceManager.getInstances().values) {
            instance.taskHandler.submit(
                Job("APP_OPEN", false, Runnable {
                    val handler = TaggedHolder(instance)
                    handler.handleAppOpenState(context)
                    handler.notifyModulesOnAppOpen(context)
                    handler.notifyAppOpenListeners(context)
                }),
            )
        }
    }

    /** Queues each instance's app-close work on its task thread: the background data sync. */
    @JvmStatic
    fun onBackground(context: Context) {
        for (instance in SdkInstanceManager.getInstances().values) {
            instance.taskHandler.submit(Job("APP_CLOSE", false, InAppBackgroundTask(instance, context, 6)))
        }
    }
}
