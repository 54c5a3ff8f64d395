package datastore

import app.inapp4.InAppManager
import kotlin.coroutines.Continuation

/**
 * The store's first read when it has initialisation tasks: [owner]'s tasks (its third slot, each
 * a suspend function) run in order, then the file is read, all under the coordinator's lock.
 * [completion] is not used. Sits beside InAppManager, whose type it takes.
 */
class InitializationBlock(
    private val store: PersistentStore,
    private val owner: InAppManager,
    private val completion: Continuation<*>?,
) : suspend () -> CacheState {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): CacheState {
        for (task in owner.third as List<*>) {
            (task as suspend () -> Unit).invoke()
        }
        return PersistentStore.readState(store, false)
    }
}
