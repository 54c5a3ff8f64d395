// Stands in for androidx.core.util.Pools (androidx.core, an AAR): small object pools.
package androidx.core.util

class Pools private constructor() {
    /** A pool that keeps at most [maxPoolSize] released objects. */
    class SimplePool<T : Any>(maxPoolSize: Int) {
        init {
            require(maxPoolSize > 0) { "The max pool size must be > 0" }
        }
    }
}
