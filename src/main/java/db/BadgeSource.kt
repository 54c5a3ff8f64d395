package db

/** Where the bell badge's unread count comes from. */
interface BadgeSource {
    fun unreadCount(): Int
}
