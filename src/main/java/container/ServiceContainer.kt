package container

/** The registered services, looked up by type. */
interface ServiceContainer {
    fun <T> get(type: Class<T>): T
}
