package recovery

import com.facebook.soloader.A_2

/** Tries to repair the native-library sources after [error]; true when loading may be retried. */
interface LibraryRecoverer {
    fun recoverMissingLibraries(error: UnsatisfiedLinkError, soSources: Array<A_2?>): Boolean
}
