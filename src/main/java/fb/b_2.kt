package fb

/** Provides a value. */
interface b_2 {
    fun get(): Any
}
