package state

/** What changed about the user, in the order the in-app module branches on it. */
enum class StateChangeType {
    LOGOUT,
    USER_ATTRIBUTE_CHANGED,
    SESSION_STARTED,
    SESSION_ENDED,
    APP_FOREGROUND,
    APP_BACKGROUND,
    IDENTITY_CHANGED,
    DATA_TRACKING_CHANGED,
    SDK_STATUS_CHANGED
}

/** The values that came with a state change, e.g. "isForced". */
class StateAttributes(val values: Map<String, Any?>) {
    override fun toString(): String = "StateAttributes(values=$values)"
}

/** One change of the user's state, passed to the modules observing it. */
class StateChangeData(val type: StateChangeType, val attributes: StateAttributes) {
    override fun toString(): String = "StateChangeData(type=$type, attributes=$attributes)"
}
