package actiontypes

/** Where a navigation action goes: a screen class, a deep link, or a page in the SDK's web view. */
enum class NavigationType {
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING
}
