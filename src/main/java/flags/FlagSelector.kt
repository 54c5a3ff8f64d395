package flags

import app.adapter.FlagValue

/** Picks one of several values for a point in time. */
interface FlagSelector {
    /** Picks between [first], [second] and [fallback] for [time]. */
    fun chooseFallback(time: Long, first: FlagValue, second: FlagValue, fallback: FlagValue): FlagValue

    /** Picks between [first] and [second] by where [time] lies against a threshold. */
    fun chooseThreshold(time: Long, first: FlagValue, second: FlagValue, threshold: FlagValue): FlagValue
}
