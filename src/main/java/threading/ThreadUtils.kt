package threading

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread. */
object ThreadUtils {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun postOnMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    /** True on the main thread. */
    @JvmStatic
    fun J(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** [postOnMainThread], under the name the core's lifecycle code calls it by. */
    @JvmStatic
    fun T(runnable: Runnable) = postOnMainThread(runnable)
}
