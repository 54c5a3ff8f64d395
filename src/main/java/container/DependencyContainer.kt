package container

import components.QualifiedKey

/** The registered components, looked up by key. */
interface DependencyContainer {
    fun <T> get(key: QualifiedKey<T>): T?

    /** Every component registered under [key]'s type, as a set. */
    fun <T> getSet(key: components.ComponentKey<T>): Set<T>

    /** The component registered for [type] without a qualifier. */
    fun <T> get(type: Class<T>): T? = get(QualifiedKey(components.Unqualified::class.java, type))

    /** [get] for [type], under the name the push helper calls. */
    fun resolve(type: Class<*>): Any? = get(type)
}
