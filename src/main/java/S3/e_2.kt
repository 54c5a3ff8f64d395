package S3

import c6.c_2

/** A saved-state registry: the providers registered under their keys, held by [a]. */
class e_2(@JvmField val a: Impl) {

    /** The registry's state: [c] maps each key to its provider, changed only under [g]'s monitor. */
    class Impl {
        @JvmField val g = c_2()
        @JvmField val c = LinkedHashMap<String, Any?>()
    }
}
