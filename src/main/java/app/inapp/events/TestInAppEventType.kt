package app.inapp.events

/** The events of a test in-app session. */
enum class TestInAppEventType {
    NEW_SESSION_STARTED,
}
