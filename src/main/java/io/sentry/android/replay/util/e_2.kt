package io.sentry.android.replay.util

import io.sentry.SentryOptions

/** The replay's task executor; [e] the options whose logger reports failed tasks. */
class e_2(@JvmField val e: SentryOptions)
