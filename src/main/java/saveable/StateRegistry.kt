package saveable

/** Where saveable state is registered to be saved with the screen. */
interface StateRegistry
