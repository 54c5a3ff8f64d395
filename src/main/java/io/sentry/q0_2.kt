package io.sentry

/** Answers one yes-or-no question about the SDK's setup. */
interface q0_2 {
    fun c(): Boolean
}
