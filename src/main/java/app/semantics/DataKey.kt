package app.semantics

/** The key of one semantics property, such as a node's click action. */
class DataKey(val name: String) {
    override fun toString(): String = "DataKey: $name"
}
