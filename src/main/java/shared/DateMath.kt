package shared

/** Conversions between proleptic Gregorian dates and Modified Julian Dates. */
object DateMath {
    private const val MJD_OF_UNIX_EPOCH = 40587L

    /** The Modified Julian Date of [year]-[month]-[dayOfMonth]. */
    @JvmStatic
    fun toModifiedJulianDay(year: Int, month: Int, dayOfMonth: Int): Long {
        val y = year.toLong() - if (month <= 2) 1 else 0
        val era = Math.floorDiv(y, 400L)
        val yearOfEra = y - era * 400
        val dayOfYear = (153L * (if (month > 2) month - 3 else month + 9) + 2) / 5 + dayOfMonth - 1
        val dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear
        return era * 146097 + dayOfEra - 719468 + MJD_OF_UNIX_EPOCH
    }

    /** The date of Modified Julian Date [mjd], packed as year << 32 | month << 16 | day. */
    @JvmStatic
    fun toPackedDate(mjd: Long): Long {
        val days = mjd - MJD_OF_UNIX_EPOCH + 719468
        val era = Math.floorDiv(days, 146097L)
        val dayOfEra = days - era * 146097
        val yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365
        val dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100)
        val mp = (5 * dayOfYear + 2) / 153
        val day = dayOfYear - (153 * mp + 2) / 5 + 1
        val month = if (mp < 10) mp + 3 else mp - 9
        val year = yearOfEra + era * 400 + if (month <= 2) 1 else 0
        return (year shl 32) or (month shl 16) or day
    }
}
