package io.sentry.react

import io.sentry.ILogger
import io.sentry.NoOpLogger

/** The React Native integration's shared state: [r] its logger, [s] the build info. */
object h_2 {
    @JvmField
    var r: ILogger = NoOpLogger.getInstance()

    @JvmField
    val s: BuildInfo = BuildInfo()

    /** The platform's SDK level. */
    class BuildInfo {
        val sdkInt: Int
            get() = android.os.Build.VERSION.SDK_INT
    }
}
