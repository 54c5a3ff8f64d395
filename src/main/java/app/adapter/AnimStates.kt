package app.adapter

/** Makes animation states. */
object AnimStates {
    /** The state of a float animation at [value] moving at [velocity]. */
    class FloatState(val value: Float, val velocity: Float)

    /** The state at [value] with [velocity]; the mask of left-out arguments is ignored here. */
    @JvmStatic
    fun create(mask: Int, value: Float, velocity: Float): FloatState = FloatState(value, velocity)
}
