package components

/** Names a set of registered components by their type. */
data class ComponentKey<T>(val type: Class<T>) {
    companion object {
        @JvmStatic
        fun <T> of(type: Class<T>): ComponentKey<T> = ComponentKey(type)
    }
}
