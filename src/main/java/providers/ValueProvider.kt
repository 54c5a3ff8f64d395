package providers

/** Supplies a value on demand; calling it is the same as [get]. */
interface ValueProvider {
    fun get(): Any?

    operator fun invoke(): Any? = get()
}
