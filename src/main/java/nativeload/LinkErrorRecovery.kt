package nativeload

import com.facebook.soloader.A_2

/** Tries to repair the native-library [sources] after [error]; true when loading may be retried. */
interface LinkErrorRecovery {
    fun recover(error: UnsatisfiedLinkError, sources: Array<A_2>): Boolean
}
