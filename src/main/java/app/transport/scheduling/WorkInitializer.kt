package app.transport.scheduling

import app.transport.persistence.EventDatabase
import app.transport.sync.SyncGuard
import java.util.concurrent.Executor

/** Makes sure, at start, that every backend with stored events has its upload scheduled. */
class WorkInitializer(
    private val executor: Executor,
    private val eventStore: EventDatabase,
    private val scheduler: WorkScheduler,
    private val guard: SyncGuard
)
