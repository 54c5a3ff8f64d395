package fb

/** Provides a value, made on first use and then kept. */
class c_2(private val factory: () -> Any) {
    private val value by lazy(factory)

    fun get(): Any = value
}
