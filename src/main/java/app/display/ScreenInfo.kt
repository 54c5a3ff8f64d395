package app.display

/** Where a campaign may show: the screen's name and the contexts it needs. */
class ScreenInfo(val screenName: String, val contexts: Set<String>)
