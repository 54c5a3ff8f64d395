package maps

/** Builds a user-attribute map; later puts replace earlier ones. */
class AttributeMapBuilder {
    private val values = LinkedHashMap<String, Any?>()

    fun putAll(map: Map<String, Any?>): AttributeMapBuilder {
        values.putAll(map)
        return this
    }

    fun put(key: String, value: Any?): AttributeMapBuilder {
        values[key] = value
        return this
    }

    /** A read-only copy. */
    fun build(): Map<String, Any?> = LinkedHashMap(values)
}
