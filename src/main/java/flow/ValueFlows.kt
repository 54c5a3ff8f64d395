package flow

/** Makes value flows. */
object ValueFlows {
    @JvmStatic
    fun create(initial: Any?): MutableValueFlow = MutableValueFlow(initial)

    /** The same as [create]. */
    @JvmStatic
    fun stateOf(initial: Any?): MutableValueFlow = create(initial)
}
