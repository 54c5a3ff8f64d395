package semantics

/** A semantics action: [action] runs it, and [label] is what accessibility services announce (null for the default). */
class LabeledAction(val label: String?, val action: Function<*>?) {
    override fun toString(): String = "LabeledAction(label=$label, action=$action)"
}
