package androidx.lifecycle

/**
 * A factory whose view models keep saved state: [d] is the owner's lifecycle (null when it has
 * none) and [e] the saved-state registry the state goes to.
 */
open class f0_2(@JvmField val d: Any?, @JvmField val e: Any?) : k0_2 {
    /** A factory with no owner: no lifecycle and no registry. */
    constructor() : this(null, null)
}
