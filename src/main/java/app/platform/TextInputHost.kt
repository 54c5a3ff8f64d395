package app.platform

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/** Runs one text input session at a time for a view. */
class TextInputHost(@JvmField val sessionState: SessionState) {
    /** The [current] session, and the [pending] job that runs it. */
    class SessionState(@JvmField val pending: Job) {
        @JvmField
        val current = AtomicReference<Any?>(null)
    }
}
