package app.zone

/** Orders time-zone ids by their canonical names. */
class TzComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = a.toString().compareTo(b.toString())
}
