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

    override fun e(value: Any?) {
        this.value = value
    }
}
