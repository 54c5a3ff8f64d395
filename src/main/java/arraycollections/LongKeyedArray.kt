package arraycollections

import java.util.TreeMap

/** Values by long key, in key order; [initial] gives the first entries, or none. */
class LongKeyedArray(initial: Map<Long, Any?>?) {
    private val entries = TreeMap<Long, Any?>(initial ?: emptyMap())
}
