package conversion

import campaign.DateRange
import datetime.InstantWrapper
import java.time.ZoneId

/** Turns points in time into the days the date matchers compare. */
object TimeConverter {
    /** The day [instant] falls on in [zone], as a one-day range. */
    @JvmStatic
    fun toDateRange(instant: InstantWrapper, zone: ZoneId): DateRange {
        val day = instant.instant.atZone(zone).toLocalDate()
        return DateRange(day, day)
    }
}
