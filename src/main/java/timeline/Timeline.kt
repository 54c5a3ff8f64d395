package timeline

/** The media a player plays, as its periods in play order, each named by a uid. */
class Timeline(private val periodUids: List<Any>) {
    fun isEmpty(): Boolean = periodUids.isEmpty()

    /** The index of the period [uid], or -1 when this timeline has no such period. */
    fun getIndexOfPeriod(uid: Any): Int = periodUids.indexOf(uid)

    /** Fills [period] with the period at [index] and returns it. */
    fun getPeriod(index: Int, period: TimelinePeriod): TimelinePeriod {
        period.uid = periodUids[index]
        period.index = index
        return period
    }
}
