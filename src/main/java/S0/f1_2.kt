package S0

import datastore.DataStoreImpl
import datastore.FinalState
import datastore.PersistentStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a flow's values (obfuscated name). Mode 1: [state] is a data store, whose file is read
 * again, under its lock, on each update it is told of, unless the store has reached its final
 * state.
 */
class f1_2(private val mode: Int, private val state: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val storage = (state as DataStoreImpl<*>).storage
        if (storage.inMemoryCache.current !is FinalState) {
            storage.inMemoryCache.tryUpdate(PersistentStore.readState(storage, true))
        }
    }
}
