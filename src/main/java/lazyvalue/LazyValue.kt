package lazyvalue

/** A value made by [initializer] on the first [getValue] and kept. */
class LazyValue(initializer: () -> Any?) {
    private val made by lazy(initializer)

    fun getValue(): Any? = made
}
