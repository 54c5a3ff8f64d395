package app.recovery

import com.facebook.soloader.A_2

/** Tries to recover from a failed native library load; true when a retry may now succeed. */
interface Sink {
    fun checkBaseApkExists(error: UnsatisfiedLinkError, soSources: Array<A_2>): Boolean
}
