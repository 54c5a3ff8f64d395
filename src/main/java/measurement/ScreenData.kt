package measurement

/** The screen the app shows, as sent to the measurement service. */
class ScreenData(
    @JvmField val screenName: String?,
    @JvmField val screenClass: String?,
    @JvmField val screenId: Long,
)
