package app.inject

/** Supplies a value for injection. */
interface Source {
    fun get(): Any?
}
