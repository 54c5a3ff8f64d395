package utils

import android.content.Context

/** What the SDK keeps for the whole process. */
object GlobalState {
    /** The application context, once any SDK entry point has seen one. */
    @JvmStatic
    var appContext: Context? = null
}
