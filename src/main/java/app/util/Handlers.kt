package app.util

import android.os.Handler
import android.os.Looper

/** Makes handlers. */
object Handlers {
    /** A handler posting to [looper]. */
    @JvmStatic
    fun forLooper(looper: Looper): Handler = Handler(looper)
}
