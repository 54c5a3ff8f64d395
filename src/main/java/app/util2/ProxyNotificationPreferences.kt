package app.util2

import android.content.Context
import android.content.SharedPreferences

/** The messaging library's own preferences file, where it keeps the proxy notification flag. */
object ProxyNotificationPreferences {
    const val FILE_NAME = "com.google.firebase.messaging"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences {
        // Device-protected storage is not used here: the app context's file is enough.
        val appContext = context.applicationContext ?: context
        return appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }
}
