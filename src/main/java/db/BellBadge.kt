package db

/** The bell's badge, showing the unread count of its [source]. */
class BellBadge(val source: BadgeSource) {
    val count: Int
        get() = source.unreadCount()
}
