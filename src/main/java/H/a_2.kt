package H

import android.util.Log

/** Reports states that should not happen, without stopping. */
object a_2 {
    @JvmStatic
    fun c(message: String) {
        Log.w("Compose", message)
    }
}
