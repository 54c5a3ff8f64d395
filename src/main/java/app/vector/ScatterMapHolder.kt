package app.vector

/** A node's children: [content] holds them and counts them. */
class ScatterMapHolder {
    @JvmField
    val content = Items()

    class Items {
        @JvmField
        val list = ArrayList<Any?>()

        val count: Int
            get() = list.size
    }
}
