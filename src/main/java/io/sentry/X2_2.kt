package io.sentry

import io.sentry.protocol.SentryId

/** A span's context: [d] the trace it belongs to, [e] its own span id. */
class X2_2(@JvmField val d: SentryId, @JvmField val e: SpanId)
