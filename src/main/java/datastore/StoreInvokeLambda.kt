package datastore

/** Invokes [store] and returns its result. */
class StoreInvokeLambda(val store: Store) {
  /**
   * Suspends until the store's invocation completes and returns its result unchanged.
   */
  suspend operator fun invoke(): Any? = store.invoke()
}
