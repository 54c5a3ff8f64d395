package measurement

/** Supplies one value, read each time. */
interface ValueSupplier {
    fun supply(): Any
}
