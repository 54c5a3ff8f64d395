package app.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as the SDK's logs print them. */
object DateUtils {
    /** [date] as "yyyy-MM-dd HH:mm:ss" in UTC. */
    @JvmStatic
    fun format(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
