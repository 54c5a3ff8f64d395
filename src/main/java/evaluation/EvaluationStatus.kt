package evaluation

/**
 * Why a campaign may or may not show now. SUCCESS (ordinal 8) lets it show; a push-permission
 * campaign whose permission is already granted gets PERMISSION_ALREADY_GRANTED (ordinal 10), which
 * delivery logs report as CAMPAIGN_PURPOSE_SERVED. The last three carry the eligibility check's
 * results of the same names.
 */
enum class EvaluationStatus {
    GLOBAL_DELAY,
    EXPIRED,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    ORIENTATION_NOT_SUPPORTED,
    MAX_COUNT,
    CAMPAIGN_DELAY,
    POSITION_UNAVAILABLE,
    SUCCESS,
    ALREADY_SHOWN,
    PERMISSION_ALREADY_GRANTED,
    CAMPAIGN_PURPOSE_SERVED,
    MAX_NUDGES_DISPLAY_ON_SCREEN_LIMIT_REACHED,
    BLOCKED_ON_SCREEN,
    WEB_VIEW_NOT_AVAILABLE,
}
