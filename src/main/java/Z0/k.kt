package Z0

/** A semantics configuration: [v] when it merges the semantics of the nodes below, [i] when it clears them. */
class k : x_2 {
    @JvmField
    var v = false

    @JvmField
    var i = false

    /** The value last written to it. */
    @JvmField
    var value: Any? = null

    /** Its properties by key, such as the node's actions. */
    @JvmField
    val dataMap: MutableMap<app.semantics.DataKey, Any?> = LinkedHashMap()

    override fun e(value: Any?) {
        this.value = value
    }
}
