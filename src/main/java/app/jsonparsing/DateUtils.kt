package app.jsonparsing

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Reads the ISO-8601 dates JS sends, in UTC. */
object DateUtils {
    private val formats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX")

    /** Throws ParseException when [text] matches no ISO-8601 form. */
    @JvmStatic
    fun parseDate(text: String): Date {
        for (pattern in formats) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(text) ?: continue
            } catch (_: ParseException) {
            }
        }
        throw ParseException("Not an ISO-8601 date: $text", 0)
    }
}
