package container

import components.QualifiedKey

/** The registered components, looked up by key. */
interface DependencyContainer {
    fun <T> get(key: QualifiedKey<T>): T?

    /** Every component registered under [key]'s type, as a set. */
    fun <T> getSet(key: components.ComponentKey<T>): Set<T>
    /** The component registered for [type] with no qualifier. */
    fun resolve(type: Class<*>): Any? = get(QualifiedKey(components.Unqualified::class.java, type))
}
