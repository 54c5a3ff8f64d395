package navhost

import navigation.Destination

/** A destination's hierarchy: the destination itself, then each parent up to the root. */
object DestinationHierarchy {
    fun of(destination: Destination): Sequence<Destination> = generateSequence(destination) { it.parent }
}
