// Stands in for io.sentry.android.core.FeedbackShakeIntegration (sentry-android-core AAR): opens the
// feedback dialog when the device is shaken; [w] while a dialog is up, [x] the saved close handler,
// [d] the application, [e] its shake detector.
package io.sentry.android.core

import android.app.Application

class FeedbackShakeIntegration(
    @JvmField val d: Application,
    @JvmField val i: SentryAndroidOptions,
    @JvmField val e: SentryShakeDetector,
) {
    @JvmField
    @Volatile
    var w: Boolean = false

    @JvmField
    var x: Runnable? = null
}
