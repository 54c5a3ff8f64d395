// Stands in for androidx.fragment.app.FragmentManager (fragment AAR): only its logging switch.
package androidx.fragment.app

import android.util.Log

open class FragmentManager {
    companion object {
        /** Whether FragmentManager logs at [level] (an android.util.Log priority). */
        @JvmStatic
        fun isLoggingEnabled(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
    }
}
