package reports

/** Why a sync of the stored reports is asked for. */
enum class SyncTrigger {
    APP_OPEN,

    /** The instance finished initialising. */
    INITIALISATION,
}
