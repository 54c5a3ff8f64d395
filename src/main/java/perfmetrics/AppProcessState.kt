package perfmetrics

/** Whether the app was in the foreground, the background or both while a metric was taken. */
enum class AppProcessState {
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND,
}
