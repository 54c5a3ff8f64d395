package picker

/** A date picker's callbacks: kind 1 selects the day it is given (millis), kind 2 shows the month it is given. */
class PickerCallback(val state: PickerState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> (state as PickerStateImpl).setSelectedDateMillis(p1 as Long?)
            else -> (state as PickerStateImpl).showMonth(p1 as Long)
        }
        return Unit
    }
}
