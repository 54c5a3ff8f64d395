package interaction

import kotlinx.coroutines.flow.Flow

/** A source of the interactions (presses, hovers, drags) on a component that a ripple follows. */
interface InteractionStream {
    /** The interactions as they happen. */
    val interactions: Flow<Any?>
}
