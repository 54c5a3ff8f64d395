package androidx.core.view

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Calls of API 34 kept apart, so older platforms never load them. */
object G0_2 {
    /** [options], as the broadcast is sent with them. */
    @JvmStatic
    fun c(options: BroadcastOptions): BroadcastOptions = options

    /** Sends [intent] to every receiver, with the broadcast [options]. */
    @JvmStatic
    fun j(context: Context, intent: Intent, options: Bundle?) {
        context.sendBroadcast(intent, null, options)
    }
}
