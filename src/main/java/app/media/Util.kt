package app.media

import android.os.Build

/** Facts about the platform. */
object Util {
    @JvmField
    val SDK_INT: Int = Build.VERSION.SDK_INT
}
