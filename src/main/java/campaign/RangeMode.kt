package campaign

/** How a date filter's value is read: ABSOLUTE a date, RELATIVE a number of days from today. */
enum class RangeMode { ABSOLUTE, RELATIVE }
