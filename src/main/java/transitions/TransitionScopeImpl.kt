package transitions

/** The scope an animated content transition's specs are picked in: the state it leaves and the state it goes to. */
class TransitionScopeImpl(private val initial: Any?, private val target: Any?) {
    fun initialState(): Any? = initial

    fun targetState(): Any? = target

    /** The size each shown content state targets, by state; an entry goes when its content leaves. */
    val targetSizeMap = HashMap<Any?, Any?>()
}
