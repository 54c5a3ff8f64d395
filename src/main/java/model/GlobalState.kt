package model

/** The in-app limits across campaigns: the global delay and last show time (ms), and the time now. */
class GlobalState(val globalDelay: Long, val lastShowTime: Long, val currentTime: Long) {
    override fun toString(): String = "GlobalState(globalDelay=$globalDelay, lastShowTime=$lastShowTime, currentTime=$currentTime)"
}
