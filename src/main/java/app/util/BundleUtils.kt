package app.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import compat.BundleCompatApi
import support.SnapshotSource
import support.StateSnapshot

/**
 * Bundle and snapshot utilities.
 */
object BundleUtils {

    /**
     * Creates a snapshot from the source's id and state.
     */
    @JvmStatic
    fun toSnapshot(source: SnapshotSource): StateSnapshot {
        val id = source.id
        val state = source.state
        return StateSnapshot(id, state)
    }

    /**
     * Gets a parcelable of the given class from a bundle, compatible across API levels.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
        // From API 34, the typed getter is used. Older versions read the value untyped and filter
        // it by class.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BundleCompatApi.getParcelable(bundle, key, clazz)
        } else {
            val parcelable = bundle.getParcelable<Parcelable>(key)
            // A missing key or a value of another class both give null rather than throwing.
            if (clazz.isInstance(parcelable)) parcelable else null
        }
    }
}
