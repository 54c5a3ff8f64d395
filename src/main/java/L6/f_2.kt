package L6

/** An adapter item; [b] holds its slot, read by [Entry.o]. */
class f_2(@JvmField val b: Entry) {
    class Entry(private val slot: Any?) {
        fun o(): Any? = slot
    }
}
