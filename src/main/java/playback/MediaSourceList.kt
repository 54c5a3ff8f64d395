package playback

/** The player's playlist of media sources; their events go to [collector]. */
class MediaSourceList(val collector: AnalyticsCollector)
