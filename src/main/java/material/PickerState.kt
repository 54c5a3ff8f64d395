package material

import java.util.Locale

/**
 * A date range picker's state: the selected [start] and [end] (UTC ms, null while unset), the
 * [yearRange] shown, the display [mode], which dates [dateFilter] lets be picked, and the [locale].
 */
class PickerState(
    val start: Long?,
    val end: Long?,
    val yearRange: IntRange,
    val mode: Int,
    val dateFilter: DateFilter,
    val locale: Locale,
)
