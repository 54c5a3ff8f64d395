package datastore

import S0.f1_2

/** Waits until the store's initialization has finished, then collects its updates. */
class StoreCollectLambda(val store: DataStoreImpl<*>) {
  suspend operator fun invoke(scope: Xg.A_2) {
    store.initializer.completion.s()
    val updates = ah.i0_2.f(store.stateHolder().updates(), -1)
    updates.collect(f1_2(1, store))
  }
}
