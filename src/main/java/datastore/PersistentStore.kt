package datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.IOException

/**
 * A value kept in [file] as bytes, read into a [CacheState]: the bytes as [DataState], or a
 * [ReadErrorState] when the file cannot be read. Reads and updates that must not overlap take the
 * coordinator's lock.
 */
class PersistentStore(val file: File) {
    private val coordinator = Coordinator()

    /** The state last read, offered each new read. */
    val inMemoryCache = InMemoryCache()

    fun getCoordinator(): Coordinator = coordinator

    /** Serialises the store's reads and writes; [version] counts the writes. */
    class Coordinator {
        private val mutex = Mutex()

        @Volatile
        var version = 0

        suspend fun <T> lock(block: suspend () -> T): T = mutex.withLock { block() }

        /** Tells of updates made to the file by other processes; one process alone gets none. */
        fun updates(): Flow<Unit> = emptyFlow()
    }

    /** Keeps the newest state offered: a state replaces the current one unless it is older. */
    class InMemoryCache {
        @Volatile
        var current: CacheState = UninitializedState
            private set

        @Synchronized
        fun tryUpdate(state: CacheState): CacheState {
            if (current is UninitializedState || current is ReadErrorState || state.version >= current.version) {
                current = state
            }
            return current
        }
    }

    companion object {
        /** Reads [store]'s file; with [requireLock], under the coordinator's lock. */
        @JvmStatic
        suspend fun readState(store: PersistentStore, requireLock: Boolean): CacheState =
            if (requireLock) store.coordinator.lock { read(store) } else read(store)

        private fun read(store: PersistentStore): CacheState = try {
            val bytes = if (store.file.exists()) store.file.readBytes() else ByteArray(0)
            DataState(bytes, bytes.contentHashCode(), store.coordinator.version)
        } catch (e: IOException) {
            ReadErrorState(e)
        }
    }
}
