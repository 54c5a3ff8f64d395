package app.channels

/** A channel operation that did not go through; [cause] is set when the channel was closed with one. */
class FailedResult(@JvmField val cause: Throwable?)
