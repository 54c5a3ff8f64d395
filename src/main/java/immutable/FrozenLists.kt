package immutable

object FrozenLists {
    @JvmStatic
    fun builder(): Builder = Builder()

    /** Collects items, in order, for one [FrozenList]. */
    class Builder {
        private val items = ArrayList<Any?>()

        fun add(item: Any?): Builder {
            items.add(item)
            return this
        }

        /** A list of the items added so far; later adds don't reach it. */
        fun build(): FrozenList = FrozenList(ArrayList(items))
    }
}
