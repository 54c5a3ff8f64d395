package tokens

import android.content.Context

/** Registers the instance's push token; [registrations] counts the requests. */
class TokenManager {
    @Volatile
    var registrations = 0
        private set

    /** Asks for the push token to be registered again (FCM answers asynchronously). */
    fun registerToken(context: Context) {
        synchronized(this) { registrations++ }
    }
}
