package app.runnables

import app.transport.model.BackendContext
import app.transport.model.EventRecord
import app.transport.persistence.EventDatabase
import app.transport.scheduling.EventScheduler

/** Stores [event] for [context] in [scheduler]'s store; [kind] 16 is that store step. */
class ScheduledTask(
    val scheduler: EventScheduler,
    val context: BackendContext,
    val event: EventRecord,
    val kind: Int,
) : Runnable {
    override fun run() {
        (scheduler.eventStore as EventDatabase).persist(context, event)
    }
}
