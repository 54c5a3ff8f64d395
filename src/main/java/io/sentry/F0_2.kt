package io.sentry

import io.sentry.vendor.gson.stream.JsonReader
import io.sentry.vendor.gson.stream.JsonToken
import java.io.Reader
import java.util.Date

/** Reads JSON from [reader]; [d] is the underlying reader for peeking at tokens. */
class F0_2(reader: Reader) {
    @JvmField
    val d = JsonReader(reader)

    fun beginObject() = d.beginObject()

    fun skipValue() = d.skipValue()

    fun nextInt(): Int = d.nextInt()

    /** The next string, or null for a JSON null. */
    fun D(): String? {
        if (d.peek() == JsonToken.NULL) {
            d.nextNull()
            return null
        }
        return d.nextString()
    }

    /**
     * The next date: an ISO 8601 string, or seconds since the epoch (as a number or a string).
     * A value that is neither is logged and gives null.
     */
    fun R(logger: ILogger): Date? {
        if (d.peek() == JsonToken.NULL) {
            d.nextNull()
            return null
        }
        val text = d.nextString()
        return try {
            DateUtils.getDateTime(text)
        } catch (e: Exception) {
            try {
                DateUtils.getDateTimeWithMillisPrecision(text)
            } catch (e2: Exception) {
                logger.log(SentryLevel.ERROR, "Error when deserializing millis timestamp format.", e2)
                null
            }
        }
    }
}
