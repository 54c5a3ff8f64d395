package io.sentry.android.ndk

import io.sentry.SentryOptions

/** Mirrors scope changes (user, tags, breadcrumbs, trace) into the native SDK; [a] its options. */
class c_2(@JvmField val a: SentryOptions)
