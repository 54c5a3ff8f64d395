package app.optout

/** What the user opted out of. */
enum class OptOutType {
    DATA_TRACKING,
    PUSH_NOTIFICATION,
}
