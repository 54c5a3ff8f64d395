package Ic

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.SdkConstants
import sdk.SdkInstance

/** The process observer of [sdkInstance]: notes the app going to the foreground and the background. */
class g_2(private val context: Context, private val sdkInstance: SdkInstance) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        SdkConstants.isInForeground = true
        sdkInstance.logger.log { "Core_ApplicationLifecycleObserver onStart() : App in foreground" }
    }

    override fun onStop(owner: LifecycleOwner) {
        SdkConstants.isInForeground = false
        sdkInstance.logger.log { "Core_ApplicationLifecycleObserver onStop() : App in background" }
    }
}
