package app.closeables

import android.util.Log
import java.io.Closeable
import java.io.IOException

/** Closes resources. */
object Closeables {
    /** Closes [closeable] if it is not null; a failure is logged with [message]. */
    @JvmStatic
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
