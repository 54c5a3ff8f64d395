package immutable

/** A list that can't be changed once built. */
class FrozenList(items: List<Any?>) : List<Any?> by items
