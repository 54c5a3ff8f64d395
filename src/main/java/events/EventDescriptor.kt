package events

/** Names a view event: the name native code emits and the handler prop JS receives it on. */
interface EventDescriptor {
    fun getEventName(): String

    fun getEventHandlerName(): String
}
