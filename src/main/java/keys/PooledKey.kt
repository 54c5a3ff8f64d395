package keys

/** A two-part lookup key that is reused from a pool; the parts are cleared before pooling. */
class PooledKey {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null
}
