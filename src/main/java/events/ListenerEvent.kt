package events

/** One event a [ListenerImpl] hands its listeners, named [name]. */
class ListenerEvent(val name: String)
