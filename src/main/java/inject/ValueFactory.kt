package inject

/** Makes a value each time it is asked. */
interface ValueFactory {
    fun get(): Any?
}

/** Supplies an already made instance. */
fun interface InstanceSource {
    fun get(): Any?
}
