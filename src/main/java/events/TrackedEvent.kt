package events

/** A media event by [name]. */
class TrackedEvent(val name: String)
