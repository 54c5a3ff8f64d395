package arraycollections

import java.util.TreeMap

/** Values by long key, in key order; [initial] gives the first entries, or none. */
class LongKeyedArray<V>(initial: Map<Long, V>?) {
    private val entries = TreeMap<Long, V>(initial ?: emptyMap())
}
