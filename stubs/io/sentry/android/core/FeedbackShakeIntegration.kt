// Stands in for io.sentry.android.core.FeedbackShakeIntegration (sentry-android-core AAR): opens the
// feedback dialog when the device is shaken; [w] while a dialog is up, [x] the saved close handler.
package io.sentry.android.core

class FeedbackShakeIntegration(@JvmField val i: SentryAndroidOptions) {
    @JvmField
    @Volatile
    var w: Boolean = false

    @JvmField
    var x: Runnable? = null
}
