package app.inapp.model

/** The in-app delay state, all in seconds: the gap between campaigns, the last show and now. */
data class DelayState(val globalDelay: Long, val lastShowTime: Long, val currentTime: Long)
