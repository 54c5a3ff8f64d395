package calendar

/** One month of the calendar, and [startMillis], the start of its first day in UTC. */
class CalendarMonthInfo(val year: Int, val month: Int, val startMillis: Long)
