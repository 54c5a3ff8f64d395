package events

/** The in-app click events the React Native side is told of. */
enum class EventType {
    INAPP_NAVIGATION,
    INAPP_CUSTOM_ACTION,
}
