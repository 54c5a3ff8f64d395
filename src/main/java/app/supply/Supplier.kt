package app.supply

/** Supplies a value on demand. */
fun interface Supplier {
    fun get(): Any?
}
