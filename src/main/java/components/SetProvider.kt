package components

import javax.inject.Provider

/**
 * A set filled from providers: [providers] holds them until [values] is made, after which each
 * new provider's value goes straight into [values].
 */
class SetProvider {
    @JvmField
    @Volatile
    var values: MutableSet<Any?>? = null

    @JvmField
    val providers: MutableSet<Provider<Any?>?> = LinkedHashSet()
}
