package measurement

import android.util.Log
import logging.LogChannel

/** The measurement service's log under the "FA" tag, one channel per level. */
class Logger {
    @JvmField
    val verbose = LogChannel(TAG, Log.VERBOSE)

    @JvmField
    val debug = LogChannel(TAG, Log.DEBUG)

    @JvmField
    val info = LogChannel(TAG, Log.INFO)

    @JvmField
    val notice = LogChannel(TAG, Log.INFO)

    @JvmField
    val warning = LogChannel(TAG, Log.WARN)

    @JvmField
    val error = LogChannel(TAG, Log.ERROR)

    @JvmField
    val internalError = LogChannel(TAG, Log.ERROR)

    companion object {
        const val TAG = "FA"

        /** Wraps an app id for the log; null stays null. */
        @JvmStatic
        fun appIdentityOf(appId: String?): AppIdentity? = if (appId == null) null else AppIdentity(appId)
    }
}
