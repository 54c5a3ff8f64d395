package app.transport.impl

import app.transport.model.EventRecord

/** A transport backend named [name]; it marks each event with its name before it is stored. */
class DefaultBackend(val name: String) {
    fun decorate(event: EventRecord): EventRecord = event.copy(metadata = event.metadata + ("backend" to name))
}
