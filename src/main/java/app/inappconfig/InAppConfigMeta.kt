package app.inappconfig

/**
 * The in-app module's settings as last synced: how often campaigns are re-fetched and the least
 * time between two in-apps, both in seconds.
 */
data class InAppConfigMeta(val syncInterval: Long, val globalDelay: Long)
