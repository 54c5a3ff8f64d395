package utils

import android.content.Context

/** What the SDK keeps for the whole process. */
object GlobalState {
    /** The application context, once any SDK entry point has seen one. */
    @JvmStatic
    var appContext: Context? = null

    /** The app's name and version, once the SDK has read them. */
    @JvmStatic
    var appMeta: model.AppMeta? = null
}
