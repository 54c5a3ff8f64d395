package app.semantics

/** What a semantics block writes a node's semantics properties to. */
interface SemanticsReceiver {
    fun set(key: DataKey, value: Any?)
}
