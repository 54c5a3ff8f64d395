package picker

import androidx.compose.runtime.mutableStateOf
import calendar.CalendarMonthInfo
import calendar.CalendarSource

/**
 * A date picker's state: the selected day (UTC millis, null for none), the month shown and the
 * input mode. [settings] is the range of years the picker offers.
 */
class PickerStateImpl(
    val calendar: CalendarSource,
    val settings: IntRange,
    initialSelectedMillis: Long?,
    initialMonthMillis: Long,
    initialMode: InputMode,
) : PickerState {
    private val selectedState = mutableStateOf(initialSelectedMillis)

    val displayedMonthState = mutableStateOf(calendar.monthOf(initialMonthMillis))

    val modeState = mutableStateOf(initialMode)

    fun selectedDateMillis(): Long? = selectedState.value

    fun setSelectedDateMillis(millis: Long?) {
        selectedState.value = millis
    }

    /** Shows the month [millis] falls in. */
    fun showMonth(millis: Long) {
        displayedMonthState.value = calendar.monthOf(millis)
    }

    /** The shown month's place among the months of [settings], 0 for the first year's January. */
    fun displayIndex(): Int {
        val month: CalendarMonthInfo = displayedMonthState.value
        return (month.year - settings.first) * 12 + month.month - 1
    }
}
