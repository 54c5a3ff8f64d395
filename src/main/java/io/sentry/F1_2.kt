package io.sentry

/** The scopes a replay is sent through (obfuscated name): hands events to Sentry's [scopes]. */
class F1_2(@JvmField val scopes: IScopes) {
    /** Sends [event]. */
    fun captureReplay(event: SentryReplayEvent) {
        scopes.captureReplay(event, Hint())
    }
}
