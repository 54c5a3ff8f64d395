package semantics

/** Receives a node's semantics properties, by key. */
interface PropertyReceiver {
    operator fun set(key: String, value: Any?)
}
