package picker

import calendar.CalendarDate
import calendar.InputFormat
import java.util.Locale

/**
 * Checks a typed date: [format] gives the error text for it, empty when the date is good. A date
 * that did not parse breaks the [inputFormat]; one parsed outside [yearRange] is out of range.
 */
class DateFormatter(val yearRange: IntRange, val inputFormat: InputFormat) {
    fun format(date: CalendarDate?, locale: Locale): String {
        if (date == null) {
            return String.format(locale, "Date does not match expected pattern: %1\$s", inputFormat.withDelimiters.uppercase(locale))
        }
        if (date.year !in yearRange) {
            return String.format(locale, "Date out of expected year range %1\$s - %2\$s", yearRange.first.toString(), yearRange.last.toString())
        }
        return ""
    }
}
