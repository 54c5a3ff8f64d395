package app.reports.sync

/** What asked for a data sync. */
enum class SyncTrigger {
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED,
    DELETE_USER,
    APP_BACKGROUND,
    APP_FOREGROUND_PERIODIC_FLUSH,
}
