package app.measure

/** The four rulers of one rectangle, [name]d for what it bounds. */
class EdgeRulers(@JvmField val name: String) {
    private val left = "$name.left"
    private val top = "$name.top"
    private val right = "$name.right"
    private val bottom = "$name.bottom"

    fun left(): Any = left

    fun top(): Any = top

    fun right(): Any = right

    fun bottom(): Any = bottom
}
