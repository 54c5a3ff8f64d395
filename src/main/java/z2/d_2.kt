package z2

/** Takes a value. */
fun interface d_2<T> {
    fun accept(value: T)
}
