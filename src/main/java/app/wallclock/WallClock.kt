package app.wallclock

/** The wall-clock time in ms; [kind] is kept as given. */
class WallClock(val kind: Int) {
    fun getTime(): Long = System.currentTimeMillis()
}
