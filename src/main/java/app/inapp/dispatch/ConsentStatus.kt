package app.inapp.dispatch

/** One consent's state; POLICY defers to the app's consent policy. */
enum class ConsentStatus {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED,
}
