package app.model

/** Why a test in-app session ended. */
enum class SessionTerminationType {
    SESSION_TIMEOUT,
}
