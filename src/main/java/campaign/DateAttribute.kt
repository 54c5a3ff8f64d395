package campaign

import java.time.LocalDate

/** One end of a [DateRange]. */
class DateBound(val date: LocalDate) {
    override fun toString(): String = date.toString()
}

/** The days from [start] to [end], both included. */
class DateRange(val start: LocalDate, val end: LocalDate) {
    fun lowerBound(): DateBound = DateBound(start)

    fun upperBound(): DateBound = DateBound(end)

    operator fun contains(date: LocalDate): Boolean = !date.isBefore(start) && !date.isAfter(end)

    override fun toString(): String = "DateRange($start..$end)"
}

/**
 * A date a filter or event attribute gives, read by [mode]: ABSOLUTE text is an ISO date or
 * date-time ("2024-05-01", "2024-05-01T10:00:00Z"; its date part counts), RELATIVE text is a
 * number of days from today (negative for the past).
 */
class DateAttribute(val text: String, val mode: RangeMode) {

    private val date: LocalDate by lazy {
        when (mode) {
            RangeMode.ABSOLUTE -> LocalDate.parse(text.trim().take(10))
            RangeMode.RELATIVE -> LocalDate.now().plusDays(text.trim().toDouble().toLong())
        }
    }

    /** The single day this attribute names. */
    fun toRange(): DateRange = DateRange(date, date)

    /** Whether this attribute's day falls in [range]. */
    fun matchesDate(range: DateRange): Boolean = date in range

    /** Whether this attribute's day falls from [from]'s first day to [to]'s last day. */
    fun isBetween(from: DateRange, to: DateRange): Boolean = !date.isBefore(from.start) && !date.isAfter(to.end)

    override fun toString(): String = "DateAttribute(text='$text', mode=$mode)"
}
