package utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import executors.MainExecutor
import coreutils.AccountMeta
import coreutils.CoreUtils
import sdk.SdkInstance

/** Helpers the in-app module shares. */
object Utils {
    /** The classes Glide's core needs; image in-apps need all of them. */
    @JvmStatic
    val glideBaseClasses: List<String> = listOf(
        "com.bumptech.glide.Glide",
        "com.bumptech.glide.RequestManager",
        "com.bumptech.glide.RequestBuilder",
    )

    /** Whether this process is what the user sees now. */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val pid = Process.myPid()
        return manager.runningAppProcesses.orEmpty().any {
            it.pid == pid && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    @JvmStatic
    fun accountMeta(sdkInstance: SdkInstance): AccountMeta = CoreUtils.accountMeta(sdkInstance)

    /** Runs [task] on the main thread, after what is already queued there. */
    @JvmStatic
    fun execute(task: () -> Unit) {
        MainExecutor.handler.post(task)
    }
}
