package util

import java.util.Collections

object ImmutableLists {
    /** A read-only copy of [list]. */
    @JvmStatic
    fun toImmutableList(list: List<*>): List<Any?> = Collections.unmodifiableList(ArrayList(list))
}
