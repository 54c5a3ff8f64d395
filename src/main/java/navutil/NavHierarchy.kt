package navutil

import navigation.Destination

/** Walks the graphs destinations sit in. */
object NavHierarchy {
    /** [destination] and then each graph around it, innermost first. */
    @JvmStatic
    fun ancestors(destination: Destination): Sequence<Destination> = generateSequence(destination) { it.parent }
}
