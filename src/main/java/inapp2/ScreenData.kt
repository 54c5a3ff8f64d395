package inapp2

/**
 * The screen in-apps were last processed for: its name (null for none), orientation (-1 for
 * none), how many campaigns showed on it and whether processing finished.
 */
data class ScreenData(val name: String?, val orientation: Int, val shownCount: Int, val isProcessed: Boolean)
