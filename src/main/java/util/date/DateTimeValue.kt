package util.date

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * A date-time of a condition: [value] is epoch milliseconds (a number) or a "yyyy-MM-dd'T'HH:mm:ss"
 * text read in [timeZone] (the default zone when null); [type] is "absolute" or "relative" and
 * [operator] the comparison it takes part in. Values order by their instants.
 */
class DateTimeValue(
    val value: Any?,
    val type: String,
    val operator: String,
    val timeZone: TimeZone?,
) : Comparable<DateTimeValue> {

    val epochMillis: Long
        get() = when (value) {
            is Number -> value.toLong()
            is String -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").also { format ->
                timeZone?.let { format.timeZone = it }
            }.parse(value)!!.time
            else -> throw IllegalArgumentException("Not a date-time: $value")
        }

    override fun compareTo(other: DateTimeValue): Int = epochMillis.compareTo(other.epochMillis)
}
