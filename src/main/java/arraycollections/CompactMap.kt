package arraycollections

/** A map kept small for few entries; [initialCapacity] sizes it. */
class CompactMap(initialCapacity: Int) : LinkedHashMap<Any?, Any?>(maxOf(initialCapacity, 1))
