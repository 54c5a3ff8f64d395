package app.inapp.dispatch

/** Supplies the value of one flag, read each time. */
interface FlagValueSupplier {
    fun supply(): Any
}
