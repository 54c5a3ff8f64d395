/*
 * Runs the task its kind picks; only kind 3 acts, taking a user id marked as pending and writing
 * it to the owner's store.
 */
package io.sentry.react

import reporting.UserMetadata

/** A task picked by [kind]: 3 writes [owner]'s user id when it is marked as changed. */
class i_2(private val kind: Int, private val owner: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val metadata = owner as UserMetadata
                var userId: String? = null
                var changed = false
                // Reading the id and clearing the mark under one lock means each mark leads to at
                // most one write.
                synchronized(metadata.X) {
                    if (metadata.X.isMarked) {
                        userId = metadata.X.reference
                        metadata.X.set(userId, false)
                        changed = true
                    }
                }
                val id = userId
                if (changed && id != null) metadata.store.writeUserId(metadata.sessionId, id)
            }
        }
    }
}
