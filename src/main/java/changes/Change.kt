package changes

/** A change a [handlers.ChangeHandler] is told of. */
interface Change
