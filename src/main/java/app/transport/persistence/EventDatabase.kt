package app.transport.persistence

import app.transport.model.BackendContext
import app.transport.model.EventRecord

/** The events waiting to be sent, by backend; changes run one at a time. */
class EventDatabase {
    private val lock = Any()
    private val events = ArrayList<Pair<BackendContext, EventRecord>>()

    /** Runs [section] while no other change runs. */
    fun runSynchronized(section: Runnable) {
        synchronized(lock) { section.run() }
    }

    fun persist(context: BackendContext, event: EventRecord) {
        synchronized(lock) { events.add(context to event) }
    }

    /** The stored events of [context], oldest first. */
    fun eventsFor(context: BackendContext): List<EventRecord> =
        synchronized(lock) { events.filter { it.first == context }.map { it.second } }
}
