package flags

/** Supplies the current value of one measurement flag. */
interface FlagSupplier {
    fun getFlagValue(): Any
}
