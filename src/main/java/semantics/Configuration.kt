package semantics

/** A node's semantics properties, by key, in the order set. */
class Configuration : PropertyReceiver {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    override fun set(key: String, value: Any?) {
        properties[key] = value
    }
}
