package arraycollections

/** A map kept small for few entries; [initialCapacity] sizes it. */
class CompactMap<K, V>(initialCapacity: Int) : LinkedHashMap<K, V>(maxOf(initialCapacity, 1))
