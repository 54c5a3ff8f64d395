package w2

/** The media a player plays, as the periods it is made of. */
open class Timeline(val periods: List<Period>) {
    /** True when there are no periods. */
    fun p(): Boolean = periods.isEmpty()

    /** Copies the period with id [uid] into [period] and returns it. */
    fun g(uid: Any?, period: Period): Period {
        val found = periods.first { it.uid == uid }
        period.uid = found.uid
        period.e = found.e
        return period
    }
}
