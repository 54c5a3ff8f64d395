package foreground

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.push.tasks.StartupTask
import app.util.SdkConstants
import executors.MainExecutor
import logutil.LogHelper

/**
 * Follows the whole process going to the foreground and the background, and runs the SDK's
 * app-open (StartupTask 1) and background (StartupTask 2) jobs on its background executor.
 */
class AppForegroundObserver(val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        SdkConstants.isInForeground = true
        LogHelper.log(3, null, null, { "Core_AppForegroundObserver onStart() : App in foreground" }, 6)
        MainExecutor.executor().submit(StartupTask(context, 1))
    }

    override fun onStop(owner: LifecycleOwner) {
        SdkConstants.isInForeground = false
        LogHelper.log(3, null, null, { "Core_AppForegroundObserver onStop() : App in background" }, 6)
        MainExecutor.executor().submit(StartupTask(context, 2))
    }
}
