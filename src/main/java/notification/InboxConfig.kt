package notification

/** The add-on features a push carries under "moeFeatures". */
data class InboxConfig(
    val category: String,
    val isIgnorable: Boolean,
    val isPushToInbox: Boolean,
    val hasRichPush: Boolean,
    val isPersistent: Boolean,
    val dismissOnClick: Boolean,
    val autoDismiss: Long,
    val showMultipleNotification: Boolean,
    val largeIcon: String,
    val hasHtmlText: Boolean,
) {
    /** [dismissOnClick], under the name the click handler's log line reads it by. */
    val shouldDismiss: Boolean
        get() = dismissOnClick
}
