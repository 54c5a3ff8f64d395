package sdkmodel

/** Why a device registration was triggered. */
enum class TriggerReason {
    APP_OPEN,
    OTHER,
}
