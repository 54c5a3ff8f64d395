package choreographer

/** The frame-callback queue a callback is posted to: the one run when the UI thread is idle. */
enum class IdleEventType {
    IDLE_EVENT,
}
