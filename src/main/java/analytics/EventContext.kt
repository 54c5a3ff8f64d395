package analytics

/** The context an event is raised in. */
class EventContext
