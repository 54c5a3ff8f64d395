package app.transport.scheduling

import app.transport.impl.DefaultBackend
import java.util.logging.Logger

/** Schedules events for sending: [backendRegistry] the backends by name, [eventStore] where they wait. */
class EventScheduler(val backendRegistry: Map<String, DefaultBackend>, val eventStore: Any) {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
