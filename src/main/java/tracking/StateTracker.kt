package tracking

/** Tracks a state; [currentState] is the latest one. */
class StateTracker {
    @Volatile
    var currentState: Any? = null
}
