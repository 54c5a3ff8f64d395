package measurement

import android.util.Log
import logging.LogChannel

/** The measurement service's log, one channel per level, under the "FA" tag. */
class Logger {
    @JvmField
    val info = LogChannel("FA", Log.INFO)

    @JvmField
    val warning = LogChannel("FA", Log.WARN)

    @JvmField
    val error = LogChannel("FA", Log.ERROR)
}
