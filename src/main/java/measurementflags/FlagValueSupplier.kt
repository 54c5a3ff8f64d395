package measurementflags

/** Supplies one flag's value, read anew on each call. */
interface FlagValueSupplier {
    fun get(): Any
}
