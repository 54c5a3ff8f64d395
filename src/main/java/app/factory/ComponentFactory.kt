package app.factory

/** Makes a component when it is first asked for. */
interface ComponentFactory {
    fun create(): Any
}
