package appstate

import android.content.Context
import app.util.PushRegistration

/** The app-wide side of the app going to the foreground and the background. */
object AppStateHandler {
    /** Held while the foreground or the background job runs, so the two never interleave. */
    @JvmField
    val lock = Any()

    /**
     * The app went to the background: a pending push-token retry is dropped with its scheduler
     * (PushRegistration makes a new one when a retry is next scheduled in the foreground).
     */
    @JvmStatic
    fun onAppBackground(context: Context) {
        PushRegistration.executor?.shutdownNow()
    }
}
