package io.sentry.rrweb

/** A recorded replay event (obfuscated name); [e] is when it happened, in epoch milliseconds. */
open class b_2(@JvmField var e: Long)
