package notification

/** The texts a notification shows; [kind] is the source they were read from (0: the push keys). */
data class NotificationText(val title: String, val message: String, val summary: String, val kind: Int)
