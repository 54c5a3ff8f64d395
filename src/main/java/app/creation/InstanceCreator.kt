package app.creation

/** Makes a new instance on each call. */
interface InstanceCreator {
    fun create(): Any
}
