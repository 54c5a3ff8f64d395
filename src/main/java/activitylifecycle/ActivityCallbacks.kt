package activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import inapp2.InAppLifecycleHolder

/**
 * Activity lifecycle callbacks; kind 1 keeps InAppLifecycleHolder pointed at the resumed
 * activity, so in-app views attach to what is on screen.
 */
class ActivityCallbacks(val kind: Int) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (kind == 1) InAppLifecycleHolder.setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (kind == 1 && InAppLifecycleHolder.currentActivityOrNull() === activity) InAppLifecycleHolder.setCurrentActivity(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
