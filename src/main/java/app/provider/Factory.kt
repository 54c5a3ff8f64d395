package app.provider

/** Makes a new value on each [get]. */
interface Factory {
    fun get(): Any?
}
