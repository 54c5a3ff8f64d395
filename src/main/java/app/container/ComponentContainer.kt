package app.container

/** The components registered so far, handed to each component factory. */
interface ComponentContainer {
    fun <T> get(type: Class<T>): T?
}
