package x5

/** A loaded resource. */
interface x_2 {
    fun get(): Any
}
