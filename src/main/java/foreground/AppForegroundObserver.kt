package foreground

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.SdkConstants
import logutil.LogHelper

/**
 * Follows the whole process going to the foreground and the background.
 */
class AppForegroundObserver(val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        SdkConstants.isInForeground = true
        LogHelper.log(3, null, null, { "Core_AppForegroundObserver onStart() : App in foreground" }, 6)
    }

    override fun onStop(owner: LifecycleOwner) {
        SdkConstants.isInForeground = false
        LogHelper.log(3, null, null, { "Core_AppForegroundObserver onStop() : App in background" }, 6)
    }
}
