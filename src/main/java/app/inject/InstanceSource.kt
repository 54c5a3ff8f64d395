package app.inject

/** Supplies one instance. */
interface InstanceSource {
    fun get(): Any?
}
