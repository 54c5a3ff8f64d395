package com.google.android.material.datepicker

import java.util.Calendar
import java.util.TimeZone

/** Dates in UTC, as the date picker keeps them (UtcDates, obfuscated names). */
object E_2 {
    /** Today at midnight, UTC. */
    @JvmStatic
    fun f(): Calendar {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        return today
    }
}
