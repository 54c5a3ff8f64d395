package io.sentry.android.core

import io.sentry.SentryDateProvider
import io.sentry.SentryNanotimeDateProvider

/** The React Native module's native side; [a] tells the time frames are stamped with. */
class q0_2(@JvmField val a: SentryDateProvider = SentryNanotimeDateProvider())
