package app.event

/** The kinds of SDK event the React Native bridge hands to JS, in the order it routes them by. */
enum class EventType {
    PUSH_CLICKED,
    INAPP_SHOWN,
    INAPP_NAVIGATION,
    INAPP_CUSTOM_ACTION,
    INAPP_SELF_HANDLED_AVAILABLE,
    INAPP_CLOSED,
    PUSH_TOKEN_GENERATED,
    PERMISSION,
}

/** An SDK event for JS; [event] says which kind, and so which subclass, it is. */
abstract class Event(val event: EventType)
