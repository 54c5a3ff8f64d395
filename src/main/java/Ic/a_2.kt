/*
 * Only activity starts do any work here: each start becomes an SdkTask carrying the handler, the
 * app context and the activity's class name, and is submitted to the instance's task handler; the
 * other callbacks are left empty.
 */
package Ic

import activity.ActivityLifecycleHandler
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.dispatch.SdkTask
import sdk.SdkInstance
import sdkcore.ActivityMeta

/** The activity callbacks of [sdkInstance]: each activity start is handed to [handler] on the instance's task thread. */
class a_2(private val sdkInstance: SdkInstance, private val handler: ActivityLifecycleHandler) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        // The task gets the application context and only the activity's class name, so the queued
        // task holds no reference to the activity itself.
        sdkInstance.taskHandler.submit(SdkTask(handler, activity.applicationContext, ActivityMeta(activity.javaClass.name), 17))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
