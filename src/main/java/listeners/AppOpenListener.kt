package listeners

import android.content.Context
import callbacks.AccountEvent

/** Told when the app is opened. */
fun interface AppOpenListener {
    fun onAppOpen(context: Context, data: AccountEvent)
}
