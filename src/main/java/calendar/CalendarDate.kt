package calendar

/** One day of the calendar, and [utcMillis], its start in UTC. */
class CalendarDate(val year: Int, val month: Int, val dayOfMonth: Int, val utcMillis: Long)
