package modifiers

/** A modifier: its [elements], outermost first. */
class ModifierChain(val elements: List<Any?>) {
    /** This chain with [element] added inside it. */
    fun then(element: Any?): ModifierChain = ModifierChain(elements + element)

    /** This chain followed by [other]'s elements, inside it. */
    fun append(other: ModifierChain): ModifierChain = ModifierChain(elements + other.elements)

    override fun equals(other: Any?): Boolean = other is ModifierChain && other.elements == elements

    override fun hashCode(): Int = elements.hashCode()
}
