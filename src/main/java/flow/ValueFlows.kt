package flow

/** Makes value flows. */
object ValueFlows {
    @JvmStatic
    fun create(initial: Any?): MutableValueFlow = MutableValueFlow(initial)
}
