package app.state

/** A state's history of values; the current one is the last written. */
class StateRecord(initial: Any?) {
    private val values = arrayListOf(initial)

    fun write(value: Any?) {
        values.add(value)
    }

    fun currentValue(): Any? = values.last()
}
