package timeline

/** One period of a [Timeline], filled in by [Timeline.getPeriod]: its uid and its index. */
class TimelinePeriod {
    var uid: Any? = null
    var index = -1
}
