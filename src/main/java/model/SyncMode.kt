package model

/** When a campaign sync runs: at once, or on the next scheduled sync. */
enum class SyncMode {
    IMMEDIATE,
    DEFERRED
}
