// Stand-in for io.sentry.android.core.SentryAndroidOptions (sentry-android-core, AAR only): the
// Android SDK's options, here the core options from the sentry jar with nothing added.
package io.sentry.android.core

import io.sentry.SentryOptions

open class SentryAndroidOptions : SentryOptions()
