package measurement

/** Supplies the current value of one flag. */
interface FlagSupplier {
    fun get(): Any?
}
