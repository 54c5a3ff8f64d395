package androidx.compose.foundation.lazy.layout

import saveable.StateHolder
import saveable.StateRegistry

/**
 * The saved state of a lazy list's items (obfuscated name): [wrapped] keeps each item's state,
 * [restored] is what was saved before, under [registry]; [i] holds the keys of the items composed
 * now, whose state is saved from the composition rather than kept.
 */
class h0_2(
    @JvmField val wrapped: StateHolder,
    @JvmField val restored: Map<String, List<Any?>>?,
    @JvmField val registry: StateRegistry,
) {
    @JvmField
    val i: MutableSet<Any?> = LinkedHashSet()
}
