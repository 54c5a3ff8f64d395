package app.util

import defaultlog.DefaultLogger
import io.sentry.d_2
import payload.EventWrapper

/**
 * Hands an event to the React Native side of the account [accountMeta] names. Stopgap: the event
 * is logged; the bridge that emits it to JS takes it once it is in the build.
 */
object EventSender {
    @JvmStatic
    fun send(accountMeta: d_2, event: EventWrapper) {
        DefaultLogger.instance().log(4, null) { "EventSender send() : ${accountMeta.b} $event" }
    }
}
