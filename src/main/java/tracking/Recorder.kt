package tracking

/** Records remembered values, in order. */
class Recorder {
    val recorded = ArrayList<Any?>()

    fun record(value: Any?) {
        recorded.add(value)
    }
}
