package calendar

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.ResolverStyle
import java.util.Locale

/** The calendar dates are read in. */
class CalendarSource {
    /**
     * The day [date] names under [pattern] (e.g. "MMddyyyy") in [locale]; null when it does not match or
     * names no day (read strictly, with "yyyy" as the proleptic year "uuuu" strict reading needs).
     */
    fun parse(date: String, pattern: String, locale: Locale): CalendarDate? {
        return try {
            val day = LocalDate.parse(date, DateTimeFormatter.ofPattern(pattern.replace('y', 'u'), locale).withResolverStyle(ResolverStyle.STRICT))
            CalendarDate(day.year, day.monthValue, day.dayOfMonth, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /** The month the UTC instant [millis] falls in. */
    fun monthOf(millis: Long): CalendarMonthInfo {
        val day = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1)
        return CalendarMonthInfo(day.year, day.monthValue, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    }
}
