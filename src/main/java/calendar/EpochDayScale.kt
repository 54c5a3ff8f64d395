package calendar

/**
 * Day counts from different epochs. [offset] is how many days this scale's day 0 lies after
 * 1972-01-01, the UTC epoch; the Modified Julian Date starts 41317 days before it.
 */
enum class EpochDayScale(private val offset: Long) {
    UTC(0L),
    MODIFIED_JULIAN_DATE(-41317L);

    /** The day [amount] of scale [source], counted in this scale. */
    fun transform(amount: Long, source: EpochDayScale): Long = amount + source.offset - offset
}
