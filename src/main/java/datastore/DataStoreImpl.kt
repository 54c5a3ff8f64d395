package datastore

/** A store of one value of type [T] kept in a file; [DataStoreContextElement] marks it active in a coroutine. */
class DataStoreImpl<T>(val storage: PersistentStore) {
    /** The store's first read; [Initializer.completion] is done once it has run. */
    val initializer = Initializer()

    /** The coordinator of [storage]'s reads and writes, which tells of its updates. */
    fun stateHolder(): PersistentStore.Coordinator = storage.getCoordinator()

    /** Stands for the first read, which nothing in this build runs yet; [completion] waits for it. */
    class Initializer {
        val completion = Xg.q_2()
    }
}
