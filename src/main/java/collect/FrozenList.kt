package collect

import com.google.common.collect.ImmutableList

/** An immutable list (Guava's), under the name the player's queue code uses. */
typealias FrozenList = ImmutableList<*>

/** Builds a [FrozenList]. */
typealias FrozenListBuilder = ImmutableList.Builder<*>
