package inappactions

/** The kinds of in-app actions, in the order the action dispatcher branches on them. */
enum class ActionType {
    DISMISS,
    TRACK_DATA,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    RATING_CHANGE,
    REQUEST_NOTIFICATION_PERMISSION,
    NAVIGATE_SETTINGS_NOTIFICATIONS,
    ACTION_LIST,
    SET_TEXT
}

/** Whether a track action tracks an event or sets a user attribute. */
enum class TrackType {
    EVENT,
    USER_ATTRIBUTE
}

/** How a rating widget's value is used; only the first two kinds run their actions. */
enum class RatingType {
    STAR,
    NUMBER,
    OTHER
}
