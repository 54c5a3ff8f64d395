// Stands in for io.sentry.android.core.anr.AnrProfilingIntegration (sentry-android-core AAR): profiles
// the main thread around ANRs; [Y] is the logger it reports through.
package io.sentry.android.core.anr

import io.sentry.ILogger

class AnrProfilingIntegration(@JvmField val Y: ILogger)
