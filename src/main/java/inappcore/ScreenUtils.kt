package inappcore

import android.content.Context

/** Reads the screen's state. */
object ScreenUtils {
    /** The platform's orientation: 1 portrait, 2 landscape. */
    @JvmStatic
    fun getCurrentOrientation(context: Context): Int = context.resources.configuration.orientation
}
