package app.datastore

import app.tasks.PendingResult

/** A queued data update: [transform] makes the new data from the current; [ack] completes with the result. */
class UpdateMessage(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: PendingResult,
)
