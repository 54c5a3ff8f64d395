package container

import components.QualifiedKey

/** The registered components, looked up by key. */
interface DependencyContainer {
    fun <T> get(key: QualifiedKey<T>): T?

    /** The component registered for [type] without a qualifier. */
    fun <T> get(type: Class<T>): T? = get(components.QualifiedKey(Unqualified::class.java, type))

    /** The qualifier of components registered without one. */
    annotation class Unqualified
}
