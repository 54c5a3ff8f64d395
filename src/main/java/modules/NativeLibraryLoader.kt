package modules

import android.content.Context

/** Reports the versions of a loadable module. */
interface NativeLibraryLoader {
    /** The version of [name] bundled with the app, 0 when not bundled. */
    fun loadNativeLibrary(context: Context, name: String, flags: Boolean): Int

    /** The version of [name] an installed provider offers, 0 when none does. */
    fun getNativeLibraryVersion(context: Context, name: String): Int
}
