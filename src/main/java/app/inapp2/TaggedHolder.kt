package app.inapp2

/**
 * The non-intrusive campaigns dismissed while in-app is visible; one shared [instance], made on
 * first use.
 */
class TaggedHolder(val kind: Int) {
    private val items = ArrayList<Any>()

    @Synchronized
    fun add(item: Any) {
        items.add(item)
    }

    @Synchronized
    fun clear() {
        items.clear()
    }

    @Synchronized
    fun items(): List<Any> = ArrayList(items)

    companion object {
        @JvmField
        var instance: TaggedHolder? = null
    }
}
