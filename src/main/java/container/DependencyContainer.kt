package container

import components.QualifiedKey

/** The registered components, looked up by key. */
interface DependencyContainer {
    fun <T> get(key: QualifiedKey<T>): T?
}
