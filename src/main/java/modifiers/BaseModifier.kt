package modifiers

/** The modifier chains start from. */
object BaseModifier {
    /** The modifier with no elements. */
    val empty = ModifierChain(emptyList())
}
