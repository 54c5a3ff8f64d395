/*
 * Marks a coroutine context with the store whose update is running, keeping the outer marker in
 * parent so the whole chain can be checked; checkNotNested compares identities along that chain
 * and throws on a repeat.
 */
package datastore

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Per-coroutine marker tracking the [DataStoreImpl] currently active in this coroutine's parent
 * chain, used to detect — and reject — nested `updateData` calls on the same store instance.
 */
class DataStoreContextElement(
  val parent: DataStoreContextElement?,
  val instance: DataStoreImpl<*>,
) : CoroutineContext.Element {
  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
    if (key == this.key) EmptyCoroutineContext else this

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(initial, this)

  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
    @Suppress("UNCHECKED_CAST") (if (key == this.key) this as E else null)

  override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

  fun checkNotNested(other: DataStoreImpl<*>) {
    if (instance === other) {
      throw IllegalStateException(
        "Calling updateData inside updateData on the same DataStore instance is not " +
          "supported\n" +
          "since updates made in the parent updateData call will not be visible to the nested\n" +
          "updateData call. See https://issuetracker.google.com/issues/241760537 for details."
      )
    }
    // Recurses up to the root, so a matching store at any depth throws, not only the nearest one.
    parent?.checkNotNested(other)
  }

  /**
   * All elements share the single FileLockHelper key, so adding a new element to a context
   * replaces the old one; the chain survives only through parent.
   */
  override val key: CoroutineContext.Key<*>
    get() = FileLockHelper
}
