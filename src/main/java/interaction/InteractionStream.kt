package interaction

/** A source of the interactions (presses, hovers, drags) on a component that a ripple follows. */
interface InteractionStream
