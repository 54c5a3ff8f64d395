// Stands in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel, an AAR): extra arguments a factory may read.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
  /** The extras, by key. */
  internal val map: MutableMap<Key<*>, Any?> = LinkedHashMap()

  /** Names one extra and the type of its value. */
  interface Key<T>

  object Empty : CreationExtras()
}
