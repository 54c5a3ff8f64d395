package app.events

/** What the user opted out of. */
enum class OptOutType {
    DATA,
    PUSH,
    IN_APP,
}
