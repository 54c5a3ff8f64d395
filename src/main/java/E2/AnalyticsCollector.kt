package E2

import M2.A_2
import android.os.SystemClock
import z2.ListenerSet
import z2.d_2

/** Hands a player's analytics events to its listeners, stamped with the period [v_2] says is read. */
class AnalyticsCollector {
    @JvmField
    val v_2 = MediaPeriodQueue()

    val listeners = ListenerSet<AnalyticsListener>()

    /** The time of an event now, for [mediaPeriodId]. */
    fun H(mediaPeriodId: A_2?): EventTime = EventTime(SystemClock.elapsedRealtime(), mediaPeriodId)

    /** The time of an event now, for the period the player plays. */
    fun currentPosition(): EventTime = H(v_2.e)

    /** [listeners], under the name the release reaches them by: stopped once the player is released. */
    val timer: ListenerSet<AnalyticsListener>
        get() = listeners

    /** [L], under the name the release sends its last event by. */
    fun dispatchEvent(eventTime: EventTime, eventId: Int, event: d_2<AnalyticsListener>) = L(eventTime, eventId, event)

    /** Hands [event] (id [eventId], at [eventTime]) to the listeners. */
    fun L(eventTime: EventTime, eventId: Int, event: d_2<AnalyticsListener>) {
        listeners.e(eventId, event)
    }
}
