package mc

import Mc.A_2
import Nc.a_2
import android.net.Uri
import android.os.Bundle

/** Builds where a notification click leads for [instance]; [kind] is kept for the log lines. */
class e_2(private val instance: A_2, private val kind: Int) {

    /** The app's screen, with the notification's [extras]. */
    fun b(extras: Bundle): a_2 = a_2(null, extras)

    /** The [uri] to open. */
    fun c(uri: Uri): a_2 = a_2(uri, null)
}
