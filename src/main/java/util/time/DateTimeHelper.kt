/*
 * Date helpers built around DateTimeValue, plus checks for byte patterns. isWithinLastDay moves
 * the end time forward one day, formats it in the helper's time zone, and tests the current value
 * against that window with isInRange.
 */
package util.time

import util.date.DateTimeValue
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

open class DateTimeHelper(val timeZone: TimeZone?) {

    fun isWithinLastDay(current: DateTimeValue, endDateTime: DateTimeValue): Boolean {
        val middleDate = Date()
        // 86,400,000 milliseconds, which fits in an Int.
        val oneDayMillis = 24 * 60 * 60 * 1000
        // endDateTime.value must be a Double, or the cast throws. Example: 1000.0 becomes
        // 86,401,000 ms.
        val l = (endDateTime.value as Double + oneDayMillis).toLong()
        middleDate.time = l

        val middleTimestamp = formatDate(middleDate)
        val middleDateTime = DateTimeValue(middleTimestamp, "absolute", "on", timeZone)

        // True when current equals the end time, or lies strictly between the end time and one day
        // after it.
        return isInRange(current, endDateTime, middleDateTime)
    }

    fun formatDate(date: Date): String {
        // Seconds precision with no zone suffix, so milliseconds are dropped. With a null
        // timeZone, the formatter keeps the JVM default zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        timeZone?.let {
            simpleDateFormat.timeZone = it
        }

        return simpleDateFormat.format(date)
    }

    companion object {
        fun matchesAt(i: Int, byteArray: ByteArray, pattern: ByteArray): Boolean {
            val size = pattern.size
            // Guards against reading past the end. Example: a 3-byte pattern at i = 5 in a 7-byte
            // array gives 8 > 7, so the result is false.
            if (size + i > byteArray.size) {
                return false
            }
            for (index in 0 until size) {
                if (byteArray[i + index] != pattern[index]) {
                    return false
                }
            }
            return true
        }

        fun isInRange(current: DateTimeValue, startDateTime: DateTimeValue, endDateTime: DateTimeValue): Boolean {
            // A value equal to the start counts as in range, while the end itself is excluded.
            if (current.compareTo(startDateTime) == 0) {
                return true
            }

            return current > startDateTime && current < endDateTime
        }

        fun startsWith(byteArray: ByteArray, pattern: ByteArray): Boolean {
            return matchesAt(0, byteArray, pattern)
        }

        fun toAsciiBytes(value: String): ByteArray {
            return try {
                value.toByteArray(Charset.forName("ASCII"))
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("ASCII not found!", e)
            }
        }
    }
}
