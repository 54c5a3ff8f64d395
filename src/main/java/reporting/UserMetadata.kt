package reporting

import java.util.concurrent.atomic.AtomicMarkableReference
import app.metadata.MetadataFileStore
import workers.WorkerGroup

/**
 * The user metadata of session [sessionId]: [X] the user id (marked while not yet written), [i]
 * the workers that write it to [store].
 */
class UserMetadata(@JvmField val sessionId: String, @JvmField val store: MetadataFileStore, @JvmField val i: WorkerGroup) {
    @JvmField
    val X = AtomicMarkableReference<String?>(null, false)
}
