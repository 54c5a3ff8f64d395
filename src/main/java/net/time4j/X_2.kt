package net.time4j

/**
 * A calendar date without time or zone: [b] its year, [d] its month (1 to 12) and [c] its day of
 * the month. Years run from -999999999 to 999999999.
 */
class X_2 private constructor(private val year: Int, private val month: Int, private val dayOfMonth: Int) {

    fun b(): Int = year

    fun d(): Int = month

    fun c(): Int = dayOfMonth

    override fun equals(other: Any?): Boolean =
        other is X_2 && other.year == year && other.month == month && other.dayOfMonth == dayOfMonth

    override fun hashCode(): Int = (year shl 11) + (month shl 6) + dayOfMonth

    override fun toString(): String = String.format("%04d-%02d-%02d", year, month, dayOfMonth)

    companion object {
        /** The earliest date, -999999999-01-01. */
        @JvmField
        val v = X_2(-999999999, 1, 1)

        /** The latest date, 999999999-12-31. */
        @JvmField
        val w = X_2(999999999, 12, 31)

        /** The date [year]-[month]-[dayOfMonth]; with [validate], an impossible date throws. */
        @JvmStatic
        fun z(year: Int, month: Int, dayOfMonth: Int, validate: Boolean): X_2 {
            if (validate) {
                require(year in -999999999..999999999) { "Year out of range: $year" }
                require(month in 1..12) { "Month out of range: $month" }
                val leap = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)
                val length = when (month) {
                    2 -> if (leap) 29 else 28
                    4, 6, 9, 11 -> 30
                    else -> 31
                }
                require(dayOfMonth in 1..length) { "Day out of range: $year-$month-$dayOfMonth" }
            }
            return X_2(year, month, dayOfMonth)
        }
    }
}
